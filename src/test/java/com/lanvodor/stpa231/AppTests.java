/*
 * Shared helpers for the Robolectric tests: they set the device id, start a local affiliate server
 * on the port the app calls, pump the main looper until a result arrives, launch the launcher
 * activity, and search view trees. Tests call setDeviceId before startServer and launch, so URLs
 * come back with "device=device-1". The caller owns the returned server and must stop it.
 */
package com.lanvodor.stpa231;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import affiliate.AffiliateServer;
import app.naturwllpapersin.phone.R;

/** Shared steps of the tests: the device's id, the affiliate stand-in, waiting for the main thread. */
public final class AppTests {

    /**
     * Expected URLs are built from these two values, for example LANDING + "?device=" + DEVICE_ID.
     */
    static final String DEVICE_ID = "device-1";
    static final String LANDING = "https://example.com/offer";

    /** Gives the device its ANDROID_ID, as every Android device has one. */
    static void setDeviceId() {
        // The value is written through the Robolectric content resolver, so the app reads it as
        // ANDROID_ID during the test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    /** The stand-in on the port of the app's api_url, with one landing page for the app, or none. */
    static HttpServer startServer(String landing) throws IOException {
        // The server looks up "YOUR_APP_KEY" as the app id. When landing is null the table stays
        // empty, and the install check answers 404.
        Properties landings = new Properties();
        if (landing != null) {
            landings.setProperty("YOUR_APP_KEY", landing);
        }
        // The port comes from the api_url resource, so requests reach this server. Uri.getPort
        // gives -1 when api_url names no port.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort();
        return AffiliateServer.start(port, landings);
    }

    /** Runs the main thread's tasks until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of idle plus a 10 ms sleep make the five seconds. The sleep gives background
        // work, such as the HTTP request, time to post back. The condition is checked after idle,
        // so results posted to the main looper count. On timeout, fail throws an AssertionError.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Starts the launcher entry as Android does and returns what it opens. */
    static Intent launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume. The one-element array lets the lambda hand the
        // polled intent out. getNextStartedActivity consumes each intent it returns, so the first
        // non-null one is kept.
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first view of the type in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // A view that is not a ViewGroup never enters the loop. The search is pre-order and stops
        // at the first match, so null means no view of the type exists.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
