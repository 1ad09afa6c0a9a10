/*
 * Tests the install check of a session model built from the DI factories. A success gives the
 * landing URL, with the device and the encoded referrer, on the main thread. A refused key, an
 * unknown app and an unreachable server each reach the error callback. With the crash-reporting
 * flag set, the check fails at once. Each test starts its own server, and tearDown stops it and
 * resets the static flag.
 */
package com.lanvodor.stpa231;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanvodor.common.base.AffiliateApi;
import com.lanvodor.common.base.BaseUseCaseModel;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.UrlBuilder;
import com.lanvodor.common.result.ErrorResult;
import com.lanvodor.stpa231.di.ApiHelperFactory;
import com.lanvodor.stpa231.di.AppKeyFactory;
import com.lanvodor.stpa231.di.DeviceInfoFactory;
import com.lanvodor.stpa231.di.RetrofitServiceFactory;
import com.lanvodor.stpa231.di.SessionFactory;
import com.lanvodor.stpa231.di.UtilsFactory;
import com.lanvodor.stpa231.impl.AndroidDeviceInfo;
import com.lanvodor.stpa231.impl.SessionManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallCheckTest {

    private HttpServer server;
    /**
     * Slot 0 receives the URL or the error, and slot 1 the looper the success callback ran on.
     * Both callbacks and await share it.
     */
    private final Object[] answer = new Object[2];

    @Before
    public void setUp() {
        AppTests.setDeviceId();
    }

    @After
    public void tearDown() {
        // The flag is static, so it would otherwise carry into later tests in the same JVM.
        FeatureFlags.crashReportingEnabled = false;
        if (server != null) {
            server.stop(0);
        }
    }

    /** SessionManager from the factories that the component joins. */
    private static BaseUseCaseModel session() {
        // Builds the session from the same factories the DI component uses, so the real key,
        // service and device info are used.
        return SessionFactory.create(UtilsFactory.create(),
                ApiHelperFactory.create(RetrofitServiceFactory.create(), AppKeyFactory.create()),
                DeviceInfoFactory.create()).get();
    }

    /** Runs the check and returns the URL, or "error: " and the error's message. */
    private Object check(BaseUseCaseModel session) throws InterruptedException {
        // Cleared so that await waits for this call's answer, not an earlier one.
        answer[0] = null;
        // Errors become text, "error: " plus the message, so a test can compare them with
        // assertEquals.
        session.checkInstall(url -> answer[0] = url, error -> answer[0] = "error: " + error.getMessage());
        AppTests.await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void checkSendsKeyAppDeviceAndReferrerAndAnswersOnTheMainThread() throws Exception {
        server = AppTests.startServer(AppTests.LANDING);
        // The server echoes this referrer percent-encoded, with = as %3D and & as %26, as the
        // expected URL below shows.
        new Preferences().referrer().fetchInstallUrl("utm_source=test&utm_medium=cpc");
        session().checkInstall(url -> {
            answer[0] = url;
            answer[1] = Looper.myLooper();
        }, error -> answer[0] = error);
        AppTests.await(() -> answer[0] != null);
        assertEquals(AppTests.LANDING + "?device=" + AppTests.DEVICE_ID
                + "&referrer=utm_source%3Dtest%26utm_medium%3Dcpc", answer[0]);
        // assertSame proves the success callback ran on the main thread, even though the request
        // itself was sent elsewhere.
        assertSame(Looper.getMainLooper(), answer[1]);
    }

    @Test
    public void refusedKeyUnknownAppAndServerDownReachTheErrorCallback() throws Exception {
        server = AppTests.startServer(AppTests.LANDING);
        // This AffiliateApi's UrlBuilder is given 1 instead of AppKeyFactory's value. The server
        // rejects the resulting key with 403.
        AffiliateApi otherKey = new AffiliateApi(RetrofitServiceFactory.create().get(), new UrlBuilder(1));
        assertEquals("error: HTTP 403", check(new SessionManager(new Preferences(), otherKey, new AndroidDeviceInfo())));
        server.stop(0);
        // Restarted with no landing page, so the correct key now gets 404.
        server = AppTests.startServer(null);
        assertEquals("error: HTTP 404", check(session()));
        server.stop(0);
        // Nulled so tearDown does not stop it twice. With nothing listening, the failure message
        // is not fixed, so only the prefix is checked.
        server = null;
        assertTrue(((String) check(session())).startsWith("error: "));
    }

    @Test
    public void invalidTokenFailsWithoutARequest() {
        // No server is started and nothing is awaited, so the error must reach the callback
        // synchronously, inside checkInstall.
        FeatureFlags.crashReportingEnabled = true;
        session().checkInstall(url -> answer[0] = url, error -> answer[0] = error);
        assertEquals("Invalid token", ((ErrorResult) answer[0]).getMessage());
    }
}
