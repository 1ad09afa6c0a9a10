package com.lanvodor.common.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web screen's presenter: keeps links inside the WebView and saves each finished page as the
 * page URL, so the next start reopens it.
 */
public class UrlLoader {

    private final Preferences utils;

    public UrlLoader(Preferences utils, DeviceIdProvider info) {
        this.utils = utils;
    }

    public void load(WebView webView, String url) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                utils.setUrl(finishedUrl);
            }
        });
        webView.loadUrl(url);
    }
}
