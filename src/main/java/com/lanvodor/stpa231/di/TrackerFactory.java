/*
 * Creates a UrlLoader on each get() by reading the session model, preferences and device info from
 * their providers and passing them to AppModule.provideTracker. The session provider is read on
 * every call, so a session model is requested each time a loader is built.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.BaseUseCaseModel;
import com.lanvodor.common.base.DeviceIdProvider;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.UrlLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<UrlLoader> {
    private final Provider<BaseUseCaseModel> sessionProvider;
    private final Provider<Preferences> utilsProvider;
    private final Provider<DeviceIdProvider> deviceInfoProvider;

    /**
     * These asserts act only with assertions enabled; otherwise a null provider fails on the first
     * get().
     */
    public TrackerFactory(
            Provider<BaseUseCaseModel> sessionProvider,
            Provider<Preferences> utilsProvider,
            Provider<DeviceIdProvider> deviceInfoProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static Factory<UrlLoader> create(Provider<BaseUseCaseModel> sessionProvider,
            Provider<Preferences> utilsProvider,
            Provider<DeviceIdProvider> deviceInfoProvider) {
        return new TrackerFactory(sessionProvider, utilsProvider, deviceInfoProvider);
    }

    @Override
    public UrlLoader get() {
        return provideTracker();
    }

    /**
     * A null loader from the module becomes a NullPointerException carrying the fixed message.
     */
    public UrlLoader provideTracker() {
        return Preconditions.checkNotNull(
                AppModule.provideTracker(
                        sessionProvider.get(), utilsProvider.get(), deviceInfoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
