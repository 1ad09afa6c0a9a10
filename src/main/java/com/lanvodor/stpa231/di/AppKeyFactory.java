/*
 * Supplies the UrlBuilder from AppModule.provideAppKey through one shared factory object, since
 * this provider takes no inputs and holds no state; a null result throws NullPointerException.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.UrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppKeyFactory implements Factory<UrlBuilder> {
    private static final AppKeyFactory instance = new AppKeyFactory();

    public static Factory<UrlBuilder> create() {
        return instance;
    }

    @Override
    public UrlBuilder get() {
        return provideAppKey();
    }

    public UrlBuilder provideAppKey() {
        return Preconditions.checkNotNull(
                AppModule.provideAppKey(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
