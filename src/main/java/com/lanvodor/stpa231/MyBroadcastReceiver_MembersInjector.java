/*
 * Sets MyBroadcastReceiver.dataManager from a Preferences provider. MyBroadcastReceiver.onReceive
 * runs this through the component on every broadcast, so each receiver instance is filled before
 * it handles its intent.
 */
package com.lanvodor.stpa231;

import com.lanvodor.common.base.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBroadcastReceiver_MembersInjector implements MembersInjector<MyBroadcastReceiver> {
  private final Provider<Preferences> dataManagerProvider;

  public MyBroadcastReceiver_MembersInjector(final Provider<Preferences> dataManagerProvider) {
    assert dataManagerProvider != null;
    // The null check on the provider runs only when assertions are enabled; otherwise a null
    // provider fails later, at the first get().
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyBroadcastReceiver> create(
      final Provider<Preferences> dataManagerProvider) {
    return new MyBroadcastReceiver_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(final MyBroadcastReceiver instance) {
    injectDataManager(instance);
  }

  public void injectDataManager(final MyBroadcastReceiver myBroadcastReceiver) {
    if (myBroadcastReceiver == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the component's DoubleCheck-wrapped provider, this returns the same Preferences
    // instance on every broadcast.
    myBroadcastReceiver.dataManager = dataManagerProvider.get();
  }
}
