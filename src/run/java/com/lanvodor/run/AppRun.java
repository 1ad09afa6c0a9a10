/*
 * End-to-end run of the launcher path. It sets the device id, starts a local HTTP server on the
 * port of api_url and opens the manifest's launcher activity, then polls until that activity
 * starts another one. A component it starts is opened and reported, by its WebView's loaded URL or
 * by each ViewPager page's drawable name. An Intent without a component is reported as a browser
 * URL. The screen reached is saved, and the finally block stops the server.
 */
package com.lanvodor.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import affiliate.AffiliateServer;
import app.naturwllpapersin.phone.R;

/**
 * The README's start command: starts the app as Android does, from the manifest's launcher entry, with the
 * affiliate stand-in from stubs/ answering on the app's api_url, follows the screen that it opens, prints what that
 * screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppRun {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every Android device has an id; this one is the run's.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "run-device");
        // Only the port of api_url is used, so requests reach this server only when api_url names
        // this machine.
        HttpServer server = AffiliateServer.start(Uri.parse(app.getString(R.string.api_url)).getPort(),
                AffiliateServer.landings(AffiliateServer.LANDINGS));
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("Launcher: " + launcher.getComponent().getClassName());
            Activity start = open(launcher);
            Intent next = null;
            // Polls up to 1000 times, idling the main looper and sleeping 10 ms, roughly ten
            // seconds of real time. The HTTP answer arrives on a background thread before its
            // callback is posted to the main looper.
            for (int i = 0; i < 1000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(start).getNextStartedActivity();
                Thread.sleep(10);
            }
            // A null Intent means no activity was started within the polling window. An Intent
            // without a component is the ACTION_VIEW one that LoadController starts when
            // open_in_browser is set.
            if (next == null || next.getComponent() == null) {
                System.out.println(next == null ? "No screen opened" : "System browser: " + next.getDataString());
                Screens.save(start, "start-screen");
                return;
            }
            Activity screen = open(next);
            System.out.println("Screen: " + screen.getClass().getName());
            // The first child of the content frame is the view passed to setContentView, which for
            // BaseWebActivity is the WebView.
            View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            if (content instanceof WebView) {
                System.out.println("Page: " + shadowOf((WebView) content).getLastLoadedUrl());
            }
            ViewPager pager = screen.findViewById(R.id.vp_images);
            if (pager != null) {
                // Each page's fragment view is read after making that page current without
                // animation. The drawable's source resource id gives its entry name.
                for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page, false);
                    ImageView image = (ImageView) ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
                    System.out.println("Page " + (page + 1) + ": " + app.getResources()
                            .getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
                }
                // Returns to the first page and runs pending work so the screenshot shows it.
                pager.setCurrentItem(0, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Screens.save(screen, "start-screen");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds the Intent's component class with that same Intent and takes it through create, start
     * and resume, so the screen sees the same extras. The Intent must name a component.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
