/*
 * Sets MainActivity.presenter from a UrlLoader provider. The component creates this injector once
 * and calls injectMembers for each activity it injects.
 */
package com.lanvodor.stpa231;

import com.lanvodor.common.base.UrlLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UrlLoader> presenterProvider;

  public MainActivity_MembersInjector(final Provider<UrlLoader> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(final Provider<UrlLoader> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(final MainActivity instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(final MainActivity mainActivity) {
    // A null target is rejected before the provider is touched, so no UrlLoader is requested for a
    // null activity.
    if (mainActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call does a fresh get(). The component leaves this provider uncached, so repeated
    // injections are not guaranteed to share one UrlLoader.
    mainActivity.presenter = presenterProvider.get();
  }
}
