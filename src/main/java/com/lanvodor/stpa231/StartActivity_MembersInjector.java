/*
 * Sets StartActivity's navigator and dataManager from two providers supplied by AppComponentImpl.
 * The navigator provider is uncached, so each injection takes a fresh get() through
 * ManagerFactory, while dataManager comes from the shared cached Preferences provider.
 */
package com.lanvodor.stpa231;

import com.lanvodor.common.base.LoadController;
import com.lanvodor.common.base.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<LoadController> navigatorProvider;
  private final Provider<Preferences> dataManagerProvider;

  public StartActivity_MembersInjector(final Provider<LoadController> navigatorProvider, final Provider<Preferences> dataManagerProvider) {
    // Both provider checks run only when assertions are enabled; otherwise a null provider fails
    // later, at the first get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<StartActivity> create(final Provider<LoadController> navigatorProvider, final Provider<Preferences> dataManagerProvider) {
    return new StartActivity_MembersInjector(navigatorProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(final StartActivity instance) {
    injectFields(instance);
  }

  public void injectFields(final StartActivity startActivity) {
    if (startActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // navigator is assigned first, so if its get() throws, dataManager is left unset.
    startActivity.navigator = navigatorProvider.get();
    startActivity.dataManager = dataManagerProvider.get();
  }
}
