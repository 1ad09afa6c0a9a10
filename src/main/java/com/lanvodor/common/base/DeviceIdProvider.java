/*
 * Reads the device's ANDROID_ID through the application instance's content resolver, so BaseApp
 * must already be created.
 */
package com.lanvodor.common.base;

import android.provider.Settings;

public class DeviceIdProvider {

    public String getDeviceId() {
        return Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
