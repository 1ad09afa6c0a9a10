/*
 * Builds the dependency component in onCreate through the subclass's createComponent and hands it
 * out through getComponent.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.BaseApp;

public abstract class ComponentApplication extends BaseApp {

    private ApplicationComponent component;

    protected abstract ApplicationComponent createComponent();

    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so the component already exists while the base class
        // starts up; before this, getComponent returns null.
        component = createComponent();
        super.onCreate();
    }
}
