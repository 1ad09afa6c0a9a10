/*
 * Region checker whose checks read static FeatureFlags: network permission follows loggingEnabled
 * and locale permission follows adsEnabled, while the country code and locale lists are both
 * returned as null.
 */
package com.lanvodor.stpa231.impl;

import com.lanvodor.common.base.RegionChecker;
import com.lanvodor.stpa231.FeatureFlags;

import java.util.List;
import java.util.Locale;

public class AppConfig extends RegionChecker {

    @Override
    protected List<String> getCountryCodes() {
        return null;
    }

    @Override
    protected List<Locale> getLocales() {
        return null;
    }

    @Override
    protected boolean isNetworkAllowed() {
        return FeatureFlags.loggingEnabled;
    }

    @Override
    protected boolean isLocaleAllowed() {
        return FeatureFlags.adsEnabled;
    }

}
