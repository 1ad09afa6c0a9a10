/*
 * Creates the session model that the controller and loader depend on: each get() reads the
 * preferences, the AffiliateApi and the device info provider, calls AppModule.provideSession and
 * rejects a null result. The API comes through its own provider, so building a session also builds
 * the service and key behind it unless that provider reuses an instance.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.AffiliateApi;
import com.lanvodor.common.base.BaseUseCaseModel;
import com.lanvodor.common.base.DeviceIdProvider;
import com.lanvodor.common.base.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory implements Factory<BaseUseCaseModel> {
    private final Provider<Preferences> utilsProvider;
    private final Provider<AffiliateApi> apiHelperProvider;
    private final Provider<DeviceIdProvider> deviceInfoProvider;

    /**
     * The null checks are Java asserts, active only when assertions are enabled at runtime.
     */
    public SessionFactory(Provider<Preferences> utilsProvider,
                          Provider<AffiliateApi> apiHelperProvider,
                          Provider<DeviceIdProvider> deviceInfoProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert apiHelperProvider != null;
        this.apiHelperProvider = apiHelperProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static Factory<BaseUseCaseModel> create(
            Provider<Preferences> utilsProvider,
            Provider<AffiliateApi> apiHelperProvider,
            Provider<DeviceIdProvider> deviceInfoProvider) {
        return new SessionFactory(utilsProvider, apiHelperProvider, deviceInfoProvider);
    }

    @Override
    public BaseUseCaseModel get() {
        return provideSession();
    }

    /**
     * Reads run in the order preferences, API, device info; a null from the module throws
     * NullPointerException.
     */
    public BaseUseCaseModel provideSession() {
        return Preconditions.checkNotNull(
                AppModule.provideSession(
                        utilsProvider.get(),
                        apiHelperProvider.get(), deviceInfoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
