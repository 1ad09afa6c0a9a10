/*
 * Supplies the DeviceIdProvider built by AppModule.provideDeviceInfo. It has no inputs, so one
 * static factory instance is shared by all callers; each get() calls the module again and throws
 * NullPointerException if it returns null.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory implements Factory<DeviceIdProvider> {
    private static final DeviceInfoFactory instance = new DeviceInfoFactory();

    public static Factory<DeviceIdProvider> create() {
        return instance;
    }

    @Override
    public DeviceIdProvider get() {
        return provideDeviceInfo();
    }

    public DeviceIdProvider provideDeviceInfo() {
        return Preconditions.checkNotNull(
                AppModule.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
