/*
 * Builds the app's object graph once and supplies it to the four injectable Android classes.
 * initialize wires each factory to the providers it depends on, and wraps most of them in
 * DoubleCheck so each type is created on the first get() and reused for the life of this
 * component. Each inject method then passes its target to a members injector, which pulls values
 * from those shared providers. Every target injected from one component instance therefore sees
 * the same Preferences, session and other cached objects.
 */
package com.lanvodor.stpa231;

import com.lanvodor.common.base.AffiliateApi;
import com.lanvodor.common.base.BaseUseCaseModel;
import com.lanvodor.common.base.ConsentChecker;
import com.lanvodor.common.base.DeviceIdProvider;
import com.lanvodor.common.base.LoadController;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.RegionChecker;
import com.lanvodor.common.base.UrlBuilder;
import com.lanvodor.common.base.UrlLoader;
import com.lanvodor.common.network.RetrofitService;
import com.lanvodor.stpa231.di.ApiHelperFactory;
import com.lanvodor.stpa231.di.AppKeyFactory;
import com.lanvodor.stpa231.di.ConfigFactory;
import com.lanvodor.stpa231.di.DeviceInfoFactory;
import com.lanvodor.stpa231.di.ManagerFactory;
import com.lanvodor.stpa231.di.RetrofitServiceFactory;
import com.lanvodor.stpa231.di.SessionFactory;
import com.lanvodor.stpa231.di.SettingsFactory;
import com.lanvodor.stpa231.di.TrackerFactory;
import com.lanvodor.stpa231.di.UtilsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppComponentImpl implements MyApplication.AppComponent {
  private Provider<Preferences> dataManagerProvider;
  private Provider<RetrofitService> retrofitServiceProvider;
  private Provider<UrlBuilder> appKeyProvider;
  private Provider<AffiliateApi> apiHelperProvider;
  private Provider<DeviceIdProvider> deviceInfoProvider;
  private Provider<BaseUseCaseModel> sessionProvider;
  private Provider<ConsentChecker> settingsProvider;
  private Provider<RegionChecker> configProvider;
  /**
   * Unlike most providers here, this one is not wrapped in DoubleCheck, so each get() goes
   * straight to ManagerFactory instead of returning a cached instance; mainPresenterProvider works
   * the same way.
   */
  private Provider<LoadController> navigatorProvider;
  private MembersInjector<StartActivity> startActivityMembersInjector;
  private MembersInjector<MyApplication> myApplicationMembersInjector;
  private MembersInjector<MyBroadcastReceiver> myBroadcastReceiverMembersInjector;
  private Provider<UrlLoader> mainPresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private AppComponentImpl(final Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: factories keep the provider references passed to them, so each provider field
    // must be assigned before any factory that takes it. Moving the sessionProvider assignment
    // above apiHelperProvider, for example, would hand SessionFactory a null.
    this.dataManagerProvider = dagger.internal.DoubleCheck.provider(UtilsFactory.create());
    this.retrofitServiceProvider = dagger.internal.DoubleCheck.provider(RetrofitServiceFactory.create());
    this.appKeyProvider = dagger.internal.DoubleCheck.provider(AppKeyFactory.create());
    this.apiHelperProvider =
        dagger.internal.DoubleCheck.provider(
            ApiHelperFactory.create(
              retrofitServiceProvider, appKeyProvider));
    this.deviceInfoProvider = dagger.internal.DoubleCheck.provider(DeviceInfoFactory.create());
    this.sessionProvider =
        dagger.internal.DoubleCheck.provider(
            SessionFactory.create(
              dataManagerProvider, apiHelperProvider, deviceInfoProvider));
    this.settingsProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(dataManagerProvider));
    this.configProvider = dagger.internal.DoubleCheck.provider(ConfigFactory.create());
    this.navigatorProvider =
        ManagerFactory.create(
          sessionProvider, settingsProvider, dataManagerProvider, configProvider);
    // StartActivity, MyApplication and MyBroadcastReceiver all receive the same cached
    // dataManagerProvider, so they share one Preferences instance.
    this.startActivityMembersInjector =
        StartActivity_MembersInjector.create(navigatorProvider, dataManagerProvider);
    this.myApplicationMembersInjector = MyApplication_MembersInjector.create(dataManagerProvider);
    this.myBroadcastReceiverMembersInjector =
        MyBroadcastReceiver_MembersInjector.create(dataManagerProvider);
    this.mainPresenterProvider =
        TrackerFactory.create(sessionProvider, dataManagerProvider, deviceInfoProvider);
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
  }

  @Override
  public void inject(final MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(final MyApplication myApplication) {
    myApplicationMembersInjector.injectMembers(myApplication);
  }

  @Override
  public void inject(final MyBroadcastReceiver receiver) {
    myBroadcastReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(final StartActivity startActivity) {
    startActivityMembersInjector.injectMembers(startActivity);
  }

  /**
   * Takes no modules or settings. build() only constructs the component, whose constructor runs
   * initialize at once, so every provider exists before the first inject call.
   */
  public static final class Builder {
    private Builder() {
    }

    public MyApplication.AppComponent build() {
      return new AppComponentImpl(this);
    }
  }
}
