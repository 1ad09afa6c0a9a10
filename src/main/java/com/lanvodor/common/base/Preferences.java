package com.lanvodor.common.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored values, in its default SharedPreferences.
 */
public class Preferences {

    private static final String KEY_URL = "url";
    private static final String KEY_REFERRER = "referrer";

    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(BaseApp.getInstance());
    private final Referrer referrer = new Referrer();

    public Referrer referrer() {
        return referrer;
    }

    /**
     * The page URL to show, or null before the affiliate server has given one.
     */
    public String getUrl() {
        return preferences.getString(KEY_URL, null);
    }

    public void setUrl(String url) {
        preferences.edit().putString(KEY_URL, url).apply();
    }

    /**
     * The install referrer, kept until the next install check sends it.
     */
    public class Referrer {

        public void fetchInstallUrl(String referrer) {
            preferences.edit().putString(KEY_REFERRER, referrer).apply();
        }

        public String get() {
            return preferences.getString(KEY_REFERRER, null);
        }
    }
}
