/*
 * Startup screen that gives the base loading activity its LoadController and Preferences, then
 * acts on the outcome. showUrl opens MainActivity with the given URL, and showFallback opens the
 * wallpaper gallery.
 */
package com.lanvodor.stpa231;

import android.content.Intent;
import android.os.Bundle;

import app.naturwllpapersin.phone.R;

import com.lanvodor.common.base.LoadController;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.activities.BaseWebActivity;
import com.lanvodor.common.base.activities.LoadingPresenterActivity;

import javax.inject.Inject;

public class StartActivity extends LoadingPresenterActivity {

    @Inject
    LoadController navigator;
    @Inject
    Preferences dataManager;

    @Override
    protected int getBackgroundResId() {
        return R.drawable.bg;
    }

    @Override
    protected LoadController getLoadingController() {
        return navigator;
    }

    @Override
    protected Preferences getRepository() {
        return dataManager;
    }

    @Override
    public void showUrl(final String url) {
        BaseWebActivity.launch(this, MainActivity.class, url, true, false, true, true);
    }

    @Override
    public void showFallback() {
        // Starts WallpaperActivity without finishing this activity.
        startActivity(new Intent(this, WallpaperActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getComponent().inject(this);
        // Injection runs before this call, so navigator and dataManager are already set if the
        // base onCreate calls getLoadingController or getRepository.
        super.onCreate(savedInstanceState);
    }
}
