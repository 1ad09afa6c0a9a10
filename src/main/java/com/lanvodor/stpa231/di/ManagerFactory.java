/*
 * Builds a LoadController on each get() call: it fetches the session model, consent checker,
 * preferences and region checker from four providers and passes them to AppModule.provideManager.
 * Nothing is cached here, so each call yields whatever the module creates, and the providers
 * decide whether their inputs are shared.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.BaseUseCaseModel;
import com.lanvodor.common.base.ConsentChecker;
import com.lanvodor.common.base.LoadController;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.RegionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<LoadController> {
    private final Provider<BaseUseCaseModel> sessionProvider;
    private final Provider<ConsentChecker> settingsProvider;
    private final Provider<Preferences> utilsProvider;
    private final Provider<RegionChecker> configProvider;

    /**
     * These null checks are Java asserts and act only when assertions are enabled at runtime; with
     * them off, a null provider shows up as a NullPointerException on the first get().
     */
    public ManagerFactory(
            Provider<BaseUseCaseModel> sessionProvider,
            Provider<ConsentChecker> settingsProvider,
            Provider<Preferences> utilsProvider,
            Provider<RegionChecker> configProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static Factory<LoadController> create(
            Provider<BaseUseCaseModel> sessionProvider,
            Provider<ConsentChecker> settingsProvider,
            Provider<Preferences> utilsProvider,
            Provider<RegionChecker> configProvider) {
        return new ManagerFactory(sessionProvider, settingsProvider, utilsProvider, configProvider);
    }

    @Override
    public LoadController get() {
        return provideManager();
    }

    /**
     * The four providers are read left to right, starting with the session, so a failure in an
     * earlier provider means the later ones are never asked.
     */
    public LoadController provideManager() {
        return Preconditions.checkNotNull(
                AppModule.provideManager(
                        sessionProvider.get(), settingsProvider.get(), utilsProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
