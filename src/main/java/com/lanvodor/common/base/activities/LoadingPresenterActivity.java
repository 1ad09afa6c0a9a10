/*
 * Launcher activity base that builds its progress view in code. It then either shows a stored page
 * URL at once or runs the LoadController. The controller calls back showUrl or showFallback on
 * this activity.
 */
package com.lanvodor.common.base.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanvodor.common.base.LoadController;
import com.lanvodor.common.base.Preferences;

/**
 * The launcher screen: a background with a progress wheel while the controller decides. A page
 * URL saved before is shown at once.
 */
public abstract class LoadingPresenterActivity extends AppCompatActivity {

    protected abstract int getBackgroundResId();

    protected abstract LoadController getLoadingController();

    protected abstract Preferences getRepository();

    public abstract void showUrl(String url);

    public abstract void showFallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout root = new FrameLayout(this);
        root.setBackgroundResource(getBackgroundResId());
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // A URL saved by LoadController, or by UrlLoader after a page finished, skips the region,
        // consent and server checks on every later start.
        final String url = getRepository().getUrl();
        if (url != null) {
            showUrl(url);
        } else {
            // The controller keeps this activity and calls it back after the asynchronous install
            // check.
            getLoadingController().start(this);
        }
    }
}
