/*
 * Tests what a launch of StartActivity opens. MainActivity gets the server's URL, which is also
 * saved. The browser gets the page when the manifest meta-data open_in_browser is true. The
 * wallpaper gallery opens when the server gives no usable URL, when adsEnabled is false, or when
 * the policy is refused. Two more tests trace the consent and region checks through the static
 * FeatureFlags, which tearDown sets back to true before stopping any server.
 */
package com.lanvodor.stpa231;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.RegionChecker;
import com.lanvodor.stpa231.impl.AppConfig;
import com.lanvodor.stpa231.impl.AppManager;
import com.lanvodor.stpa231.impl.SettingsManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() {
        AppTests.setDeviceId();
    }

    @After
    public void tearDown() {
        // The flags are static and outlive a test, so each one a test may clear is set back to
        // true here.
        FeatureFlags.adsEnabled = true;
        FeatureFlags.analyticsEnabled = true;
        FeatureFlags.loggingEnabled = true;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startOpensThePageTheServerGivesAndSavesIt() throws Exception {
        server = AppTests.startServer(AppTests.LANDING);
        Intent next = AppTests.launch();
        // No referrer is stored in this test, so the URL carries only the device parameter.
        String url = AppTests.LANDING + "?device=" + AppTests.DEVICE_ID;
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        // The answer is also saved, and a later launch reuses it without a request.
        assertEquals(url, new Preferences().getUrl());
    }

    @Test
    public void regionRefusalOpensTheGallery() throws Exception {
        // No server is started: the false flag alone sends the launch to the gallery.
        FeatureFlags.adsEnabled = false;
        assertEquals(WallpaperActivity.class.getName(), AppTests.launch().getComponent().getClassName());
    }

    @Test
    public void answerWithoutAUrlOpensTheGallery() throws Exception {
        // The server answers 200 with "not a url?device=device-1", which the app does not take as
        // a page. The next server answers 404 for the app.
        server = AppTests.startServer("not a url");
        assertEquals(WallpaperActivity.class.getName(), AppTests.launch().getComponent().getClassName());
        server.stop(0);
        server = AppTests.startServer(null);
        assertEquals(WallpaperActivity.class.getName(), AppTests.launch().getComponent().getClassName());
        // Neither rejected answer was saved.
        assertNull(new Preferences().getUrl());
    }

    @Test
    public void savedUrlOpensThePageWithoutARequest() throws Exception {
        // No server runs here, so the page must come from Preferences. The URL opens exactly as
        // saved, without a device parameter.
        new Preferences().setUrl(AppTests.LANDING);
        Intent next = AppTests.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppTests.LANDING, next.getStringExtra("url"));
    }

    @Test
    public void openInBrowserSendsThePageToTheBrowser() throws Exception {
        // getInternalMutablePackageInfo lets the test edit the meta-data Robolectric read from the
        // manifest. metaData must already exist, or this line throws.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("open_in_browser", true);
        server = AppTests.startServer(AppTests.LANDING);
        Intent next = AppTests.launch();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The page goes out as a VIEW intent whose data is the URL, not as MainActivity's "url"
        // extra.
        assertEquals(AppTests.LANDING + "?device=" + AppTests.DEVICE_ID, next.getDataString());
    }

    @Test
    public void consentRefusalOpensTheGallery() {
        new Preferences().setUrl(AppTests.LANDING);
        // With a saved URL, setup already starts MainActivity. That intent is drained so the next
        // one read comes from AppManager.start below.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(start).getNextStartedActivity();
        // Everything else stays as configured; only the policy check is made to return false.
        SettingsManager refused = new SettingsManager(new Preferences()) {
            @Override
            protected boolean isPolicyAccepted() {
                return false;
            }
        };
        // start is called directly on the running StartActivity, with a null first argument.
        new AppManager(null, refused, new Preferences(), new AppConfig()).start(start);
        assertEquals(WallpaperActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** Consent is needed in a GDPR region only; there the policy must be accepted. */
    @Test
    public void consentRule() {
        // Trace: with all flags true, consent counts as given. Clearing loggingEnabled makes it
        // not given. Clearing analyticsEnabled as well makes it given again.
        SettingsManager settings = new SettingsManager(new Preferences());
        assertTrue(settings.isConsentGiven());
        FeatureFlags.loggingEnabled = false;
        assertFalse(settings.isConsentGiven());
        FeatureFlags.analyticsEnabled = false;
        assertTrue(settings.isConsentGiven());
    }

    /** Null lists allow any country and locale; a list allows only what it holds. */
    @Test
    public void regionRule() {
        // The lists are mutable and captured by the overrides, so adding to them later changes
        // what the checker sees.
        List<String> countries = new ArrayList<>();
        List<Locale> locales = new ArrayList<>();
        RegionChecker checker = new AppConfig() {
            @Override
            protected List<String> getCountryCodes() {
                return countries;
            }

            @Override
            protected List<Locale> getLocales() {
                return locales;
            }
        };
        // The SIM reports country "de" to the checks below.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
        // Trace: the plain AppConfig allows. With empty lists, the checker refuses. With "de"
        // added it still refuses, because no locale is listed. Adding the default locale makes it
        // allow. Clearing loggingEnabled refuses again, even though both lists match.
        assertTrue(new AppConfig().isAllowed(app));
        assertFalse(checker.isAllowed(app));
        countries.add("de");
        assertFalse(checker.isAllowed(app));
        locales.add(Locale.getDefault());
        assertTrue(checker.isAllowed(app));
        FeatureFlags.loggingEnabled = false;
        assertFalse(checker.isAllowed(app));
    }
}
