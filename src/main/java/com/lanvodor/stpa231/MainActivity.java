/*
 * Web screen whose presenter is the injected UrlLoader. Offline mode follows
 * FeatureFlags.offlineModeEnabled.
 */
package com.lanvodor.stpa231;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lanvodor.common.base.UrlLoader;
import com.lanvodor.common.base.activities.BaseWebActivity;

import javax.inject.Inject;

public class MainActivity extends BaseWebActivity {

    @Inject
    UrlLoader presenter;

    @Override
    protected boolean isOfflineMode() {
        // The flag is read on every call, so changing it at runtime affects later checks.
        return FeatureFlags.offlineModeEnabled;
    }

    @Override
    protected UrlLoader createPresenter() {
        return presenter;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplication()).getComponent().inject(this);
    }
}
