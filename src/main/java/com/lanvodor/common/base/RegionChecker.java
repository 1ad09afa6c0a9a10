/*
 * Decides whether the app may run here. The abstract network and locale checks come first, then
 * the SIM country and the default locale are compared against optional allow-lists. Failing any
 * step denies.
 */
package com.lanvodor.common.base;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Locale;

public abstract class RegionChecker {

    /**
     * SIM country codes allowed, as TelephonyManager gives them; null allows any.
     */
    protected abstract List<String> getCountryCodes();

    /**
     * Locales allowed; null allows any.
     */
    protected abstract List<Locale> getLocales();

    protected abstract boolean isNetworkAllowed();

    protected abstract boolean isLocaleAllowed();

    public boolean isAllowed(Context context) {
        if (!isNetworkAllowed() || !isLocaleAllowed()) {
            return false;
        }
        final List<String> codes = getCountryCodes();
        if (codes != null) {
            final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // When a country list is set, a missing telephony service counts as not allowed. The
            // code is matched with List.contains, so it must equal an entry exactly.
            if (telephony == null || !codes.contains(telephony.getSimCountryIso())) {
                return false;
            }
        }
        final List<Locale> locales = getLocales();
        // Locale.equals compares language, country and variant, so an allowed Locale("en") does
        // not match a default of en_US.
        return locales == null || locales.contains(Locale.getDefault());
    }
}
