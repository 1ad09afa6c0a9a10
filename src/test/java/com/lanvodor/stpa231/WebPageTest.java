/*
 * Tests BaseWebActivity.launch and MainActivity's WebView. The launch intent starts a new, cleared
 * task. The page loads the given URL with JavaScript and DOM storage on, zoom off and the default
 * cache mode. Each finished page's URL is saved to Preferences.
 */
package com.lanvodor.stpa231;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.activities.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void pageOpensWithItsSettingsAndEachFinishedPageIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        // The four boolean arguments are passed as given. The settings asserted below are what
        // results from true, false, true, true.
        BaseWebActivity.launch(app, MainActivity.class, AppTests.LANDING, true, false, true, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The flags must be exactly NEW_TASK and CLEAR_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The WebView is found by type in the decor view, whatever its place in the layout.
        WebView webView = AppTests.find(activity.getWindow().getDecorView(), WebView.class);
        ShadowWebView page = shadowOf(webView);
        assertEquals(AppTests.LANDING, page.getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.supportZoom());
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());

        // Calling the client directly stands for a finished load of a second page. The saved URL
        // must become that page.
        page.getWebViewClient().onPageFinished(webView, AppTests.LANDING + "/next");
        assertEquals(AppTests.LANDING + "/next", new Preferences().getUrl());
    }
}
