/*
 * Sets MyApplication.dataManager from a Preferences provider. AppComponentImpl passes its cached
 * dataManagerProvider, so the application gets the same Preferences instance as the activities and
 * the receiver.
 */
package com.lanvodor.stpa231;

import com.lanvodor.common.base.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<Preferences> dataManagerProvider;

  public MyApplication_MembersInjector(final Provider<Preferences> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyApplication> create(final Provider<Preferences> dataManagerProvider) {
    return new MyApplication_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(final MyApplication instance) {
    injectDataManager(instance);
  }

  public void injectDataManager(final MyApplication myApplication) {
    // A null application fails fast with NullPointerException before the provider is asked for
    // anything.
    if (myApplication == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    myApplication.dataManager = dataManagerProvider.get();
  }
}
