/*
 * Supplies a RegionChecker built by AppModule.provideConfig. It has no inputs, so one static
 * factory instance serves every caller; each get() asks the module again and throws
 * NullPointerException on a null result.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.RegionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<RegionChecker> {
    private static final ConfigFactory instance = new ConfigFactory();

    public static Factory<RegionChecker> create() {
        return instance;
    }

    @Override
    public RegionChecker get() {
        return provideConfig();
    }

    public RegionChecker provideConfig() {
        return Preconditions.checkNotNull(
                AppModule.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
