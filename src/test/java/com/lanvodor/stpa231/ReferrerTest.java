/*
 * Tests the install-referrer broadcast. The app's receiver stores the referrer extra, and the next
 * launch sends it with the install check. A referrer broadcast without the extra, a boot
 * broadcast, and an intent with no action store nothing.
 */
package com.lanvodor.stpa231;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanvodor.common.base.Preferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void referrerIsKeptAndSentWithTheNextInstallCheck() throws Exception {
        // setPackage sends the broadcast to the app's own receivers. Idling the main looper
        // delivers it before the stored value is read.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=play"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=play", new Preferences().referrer().get());

        AppTests.setDeviceId();
        HttpServer server = AppTests.startServer(AppTests.LANDING);
        try {
            // The stored "utm_source=play" comes back percent-encoded as utm_source%3Dplay.
            assertEquals(AppTests.LANDING + "?device=" + AppTests.DEVICE_ID + "&referrer=utm_source%3Dplay",
                    AppTests.launch().getStringExtra("url"));
        } finally {
            // There is no tearDown here, so the server is stopped in finally even when the
            // assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void missingExtrasBootAndNoActionKeepNothing() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // onReceive is called directly with an intent that has no action and no extras.
        new MyBroadcastReceiver().onReceive(app, new Intent());
        assertNull(new Preferences().referrer().get());
    }
}
