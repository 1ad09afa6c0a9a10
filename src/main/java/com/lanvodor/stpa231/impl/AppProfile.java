/*
 * URL loader that adds nothing to its base class beyond passing the preferences and device info to
 * its constructor.
 */
package com.lanvodor.stpa231.impl;

import com.lanvodor.common.base.DeviceIdProvider;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.UrlLoader;

public class AppProfile extends UrlLoader {

    public AppProfile(Preferences utils, DeviceIdProvider info) {
        super(utils, info);
    }

}
