/*
 * Base Application that publishes itself as a process-wide instance when Android creates it, then
 * hands setup to the subclass through initApp. Other code reaches the application context, the
 * logging switch and a manifest flag through it.
 */
package com.lanvodor.common.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanvodor.common.utils.Logger;

public abstract class BaseApp extends Application {

    /**
     * Null until onCreate runs, so getInstance, isOpenInBrowser and anything built on them must
     * not run before Android creates the application.
     */
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    protected abstract void initApp();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initApp so that code run from initApp can already call getInstance.
        instance = this;
        initApp();
    }

    public void setLoggingEnabled(boolean enabled) {
        Logger.setEnabled(enabled);
    }

    /**
     * The manifest's meta-data "open_in_browser"; false when it is missing.
     */
    public static boolean isOpenInBrowser() {
        try {
            final ApplicationInfo info = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("open_in_browser");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
