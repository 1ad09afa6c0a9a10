/*
 * Load controller that takes the open-in-browser choice from MyApplication and keeps the base
 * fallback behaviour.
 */
package com.lanvodor.stpa231.impl;

import com.lanvodor.common.base.BaseUseCaseModel;
import com.lanvodor.common.base.ConsentChecker;
import com.lanvodor.common.base.LoadController;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.base.RegionChecker;
import com.lanvodor.stpa231.MyApplication;

public class AppManager extends LoadController {

    public AppManager(BaseUseCaseModel session, ConsentChecker settings, Preferences utils, RegionChecker config) {
        // The superclass takes config before utils, so the arguments are passed in a different
        // order than this constructor receives them.
        super(session, settings, config, utils);
    }

    @Override
    protected boolean isOpenInBrowser() {
        return MyApplication.isOpenInBrowser();
    }

    @Override
    protected void showFallback() {
        super.showFallback();
    }
}
