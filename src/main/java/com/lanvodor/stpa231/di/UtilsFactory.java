/*
 * Supplies the Preferences from AppModule.provideUtils through one shared static factory, since it
 * needs no inputs; each get() asks the module again and throws NullPointerException on null.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsFactory implements Factory<Preferences> {
    private static final UtilsFactory instance = new UtilsFactory();

    public static Factory<Preferences> create() {
        return instance;
    }

    @Override
    public Preferences get() {
        return provideUtils();
    }

    public Preferences provideUtils() {
        return Preconditions.checkNotNull(
                AppModule.provideUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
