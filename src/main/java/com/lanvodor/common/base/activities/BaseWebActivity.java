/*
 * Builds a WebView screen entirely from the Intent that launch creates. launch packs the URL and
 * three WebSettings switches into the Intent, and onCreate builds the WebView from them and from
 * the subclass's cache choice. onPostCreate then hands the view and the URL to the subclass's
 * UrlLoader, which loads the page.
 */
package com.lanvodor.common.base.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvodor.common.base.UrlLoader;

/**
 * Shows one URL in a WebView, with the settings given to launch.
 */
public abstract class BaseWebActivity extends AppCompatActivity {

    /**
     * Extra keys shared by launch and the lifecycle methods; renaming one side alone makes a flag
     * read as false or the URL as null.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_JAVA_SCRIPT = "java_script";
    private static final String EXTRA_ZOOM = "zoom";
    private static final String EXTRA_DOM_STORAGE = "dom_storage";

    private WebView webView;

    /**
     * With clearTask, the page replaces the task that opened it.
     */
    public static void launch(Context context, Class<? extends BaseWebActivity> activity, String url,
                              boolean javaScript, boolean zoom, boolean domStorage, boolean clearTask) {
        final Intent intent = new Intent(context, activity)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_JAVA_SCRIPT, javaScript)
                .putExtra(EXTRA_ZOOM, zoom)
                .putExtra(EXTRA_DOM_STORAGE, domStorage);
        if (clearTask) {
            // CLEAR_TASK only takes effect together with NEW_TASK; with both set, the old task is
            // cleared, so Back does not return to the screen that called launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True loads from the cache first, the network only for what is not cached.
     */
    protected abstract boolean isOfflineMode();

    protected abstract UrlLoader createPresenter();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        final WebSettings settings = webView.getSettings();
        // Each missing extra defaults to false, so an Intent not built by launch gives a page with
        // JavaScript, zoom and DOM storage all off.
        final boolean zoom = getIntent().getBooleanExtra(EXTRA_ZOOM, false);
        settings.setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVA_SCRIPT, false));
        settings.setSupportZoom(zoom);
        // Built-in zoom follows the same flag, so pinch zooming works only when zoom support is
        // on.
        settings.setBuiltInZoomControls(zoom);
        settings.setDomStorageEnabled(getIntent().getBooleanExtra(EXTRA_DOM_STORAGE, false));
        settings.setCacheMode(isOfflineMode() ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
        // The WebView is the whole content view; no layout file is inflated.
        setContentView(webView);
    }

    /**
     * The presenter is taken here, not in onCreate: subclasses inject it after super.onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A missing URL extra passes null to the presenter's load.
        createPresenter().load(webView, getIntent().getStringExtra(EXTRA_URL));
    }
}
