/*
 * Session model that reuses the base install check and supplies two values: a fixed app ID string,
 * and a token-invalid flag read from FeatureFlags.crashReportingEnabled.
 */
package com.lanvodor.stpa231.impl;

import com.lanvodor.common.base.AffiliateApi;
import com.lanvodor.common.base.BaseUseCaseModel;
import com.lanvodor.common.base.DeviceIdProvider;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.result.Callback;
import com.lanvodor.common.result.ErrorResult;
import com.lanvodor.stpa231.FeatureFlags;

public class SessionManager extends BaseUseCaseModel {

    public SessionManager(Preferences utils, AffiliateApi api, DeviceIdProvider info) {
        super(utils, api, info);
    }

    @Override
    public void checkInstall(Callback<String> successCallback, Callback<ErrorResult> errorCallback) {
        super.checkInstall(successCallback, errorCallback);
    }

    @Override
    protected String getAppId() {
        // The same literal that AppModule hashes to build the UrlBuilder key.
        return "YOUR_APP_KEY";
    }

    @Override
    protected boolean isTokenInvalid() {
        return FeatureFlags.crashReportingEnabled;
    }
}
