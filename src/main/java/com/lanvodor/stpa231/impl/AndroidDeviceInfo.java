/*
 * Device ID provider whose getDeviceId returns the base class's result unchanged.
 */
package com.lanvodor.stpa231.impl;

import com.lanvodor.common.base.DeviceIdProvider;

public class AndroidDeviceInfo extends DeviceIdProvider {
    @Override
    public String getDeviceId() {
        return super.getDeviceId();
    }
}
