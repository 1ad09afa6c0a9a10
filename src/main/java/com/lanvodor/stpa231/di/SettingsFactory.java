/*
 * Supplies the ConsentChecker by passing the preferences from its one provider to
 * AppModule.provideSettings on each get(), and throws NullPointerException if the module returns
 * null.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.ConsentChecker;
import com.lanvodor.common.base.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<ConsentChecker> {
    private final Provider<Preferences> utilsProvider;

    /**
     * The assert is checked only with assertions enabled; otherwise a null provider fails on the
     * first get().
     */
    public SettingsFactory(Provider<Preferences> utilsProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static Factory<ConsentChecker> create(Provider<Preferences> utilsProvider) {
        return new SettingsFactory(utilsProvider);
    }

    @Override
    public ConsentChecker get() {
        return provideSettings();
    }

    public ConsentChecker provideSettings() {
        return Preconditions.checkNotNull(
                AppModule.provideSettings(utilsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
