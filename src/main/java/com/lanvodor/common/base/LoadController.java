/*
 * The launcher's decision runs in a fixed order. The region and consent gates come first, then an
 * asynchronous install check. A valid URL from that check is saved, then opened in an external
 * browser or shown in the app.
 */
package com.lanvodor.common.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.lanvodor.common.base.activities.LoadingPresenterActivity;

/**
 * Decides what the launcher screen opens: the page URL from the affiliate server, or the
 * fallback when the region or the consent refuses, or the server gives no URL.
 */
public abstract class LoadController {

    private final BaseUseCaseModel session;
    private final ConsentChecker settings;
    private final RegionChecker config;
    private final Preferences utils;
    /**
     * Set by start and read by showFallback, so start must run before any fallback.
     */
    private LoadingPresenterActivity view;

    public LoadController(BaseUseCaseModel session, ConsentChecker settings, RegionChecker config, Preferences utils) {
        this.session = session;
        this.settings = settings;
        this.config = config;
        this.utils = utils;
    }

    protected abstract boolean isOpenInBrowser();

    public void start(LoadingPresenterActivity view) {
        this.view = view;
        // Failing either gate skips the network request entirely.
        if (!config.isAllowed(view) || !settings.isConsentGiven()) {
            showFallback();
            return;
        }
        session.checkInstall(url -> {
            // isNetworkUrl accepts only http and https URLs, so a body such as "ok" goes to the
            // fallback even though the server answered 2xx.
            if (!URLUtil.isNetworkUrl(url)) {
                showFallback();
                return;
            }
            // Saved before opening, so on the next start LoadingPresenterActivity finds it and
            // shows it directly, skipping every check here.
            utils.setUrl(url);
            if (isOpenInBrowser()) {
                view.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                view.showUrl(url);
            }
        }, error -> showFallback());
    }

    protected void showFallback() {
        view.showFallback();
    }
}
