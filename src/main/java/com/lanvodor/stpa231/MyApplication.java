/*
 * Application subclass that builds the component, injects its own Preferences and sets logging
 * from FeatureFlags.loggingEnabled. createComponent returns a new AppComponentImpl from its
 * builder.
 */
package com.lanvodor.stpa231;

import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.utils.Logger;
import com.lanvodor.stpa231.di.AppModule;
import com.lanvodor.stpa231.di.ApplicationComponent;
import com.lanvodor.stpa231.di.ComponentApplication;

import dagger.Component;

import javax.inject.Inject;
import javax.inject.Singleton;

public class MyApplication extends ComponentApplication {

    @Inject
    Preferences dataManager;
    @Override
    protected void initApp() {
        getComponent().inject(this);
    }

    @Override
    protected ApplicationComponent createComponent() {
        return AppComponentImpl.newBuilder()
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setLoggingEnabled(FeatureFlags.loggingEnabled);
        Logger.logTagged(Logger.TAG + "-rec", "******** only log ***********");
    }

    /**
     * Declares the singleton-scoped component over AppModule. Its inject methods come from
     * ApplicationComponent, and AppComponentImpl implements them.
     */
    @Component(modules = AppModule.class)
    @Singleton
    public interface AppComponent extends ApplicationComponent {
    }
}
