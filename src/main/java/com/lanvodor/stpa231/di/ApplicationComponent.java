/*
 * Exposes the AppModule graph as a singleton-scoped component whose four inject methods fill the
 * @Inject fields of the two activities, the application and the broadcast receiver.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.stpa231.MainActivity;
import com.lanvodor.stpa231.MyApplication;
import com.lanvodor.stpa231.MyBroadcastReceiver;
import com.lanvodor.stpa231.StartActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface ApplicationComponent {
    void inject(MainActivity activity);

    void inject(MyApplication application);

    void inject(MyBroadcastReceiver receiver);

    void inject(StartActivity activity);
}
