/*
 * Declares how the object graph is built: each @Provides method creates one dependency from
 * others, and the component matches them up by type. Preferences, DeviceIdProvider,
 * RetrofitService, UrlBuilder and RegionChecker need no inputs, AffiliateApi needs the service and
 * key, and the session model needs preferences, the API and device info. LoadController and
 * UrlLoader are built on top of those. Methods marked @Singleton are shared once per component,
 * while the controller and loader are created anew on each request.
 */
package com.lanvodor.stpa231.di;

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
import com.lanvodor.stpa231.impl.AndroidDeviceInfo;
import com.lanvodor.stpa231.impl.AppConfig;
import com.lanvodor.stpa231.impl.AppManager;
import com.lanvodor.stpa231.impl.AppProfile;
import com.lanvodor.stpa231.impl.SessionManager;
import com.lanvodor.stpa231.impl.SettingsManager;
import com.lanvodor.stpa231.network.NetworkLocator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Singleton
    @Provides
    static AffiliateApi provideApiHelper(RetrofitService service, UrlBuilder key) {
        return new AffiliateApi(service, key);
    }

    @Provides
    static UrlLoader provideTracker(BaseUseCaseModel session, Preferences utils, DeviceIdProvider info) {
        return new AppProfile(utils, info);
    }

    @Provides
    static LoadController provideManager(BaseUseCaseModel session,
                                         ConsentChecker settings,
                                         Preferences utils,
                                         RegionChecker config) {
        // AppManager takes its arguments in this order and reorders them for its superclass.
        return new AppManager(session, settings, utils, config);
    }

    @Singleton
    @Provides
    static BaseUseCaseModel provideSession(Preferences utils, AffiliateApi api, DeviceIdProvider info) {
        return new SessionManager(utils, api, info);
    }

    @Singleton
    @Provides
    static ConsentChecker provideSettings(Preferences utils) {
        return new SettingsManager(utils);
    }

    @Singleton
    @Provides
    static Preferences provideUtils() {
        return new Preferences();
    }

    @Singleton
    @Provides
    static RetrofitService provideRetrofitService() {
        // Fetches the service from the NetworkLocator instance rather than constructing one, so
        // the module returns whatever object that locator holds.
        return NetworkLocator.getInstance().getRetrofitService();
    }

    @Singleton
    @Provides
    static DeviceIdProvider provideDeviceInfo() {
        return new AndroidDeviceInfo();
    }

    @Singleton
    @Provides
    static UrlBuilder provideAppKey() {
        // The key is the String hashCode of the literal, which Java computes the same way on every
        // run, so the same int reaches AffiliateApi on each launch.
        return new UrlBuilder("YOUR_APP_KEY".hashCode());
    }

    @Singleton
    @Provides
    static RegionChecker provideConfig() {
        return new AppConfig();
    }
}
