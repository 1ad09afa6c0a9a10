package com.lanvodor.common.base;

import com.lanvodor.common.result.Callback;
import com.lanvodor.common.result.ErrorResult;

public abstract class BaseUseCaseModel {

    private final Preferences utils;
    private final AffiliateApi api;
    private final DeviceIdProvider info;

    public BaseUseCaseModel(Preferences utils, AffiliateApi api, DeviceIdProvider info) {
        this.utils = utils;
        this.api = api;
        this.info = info;
    }

    protected abstract String getAppId();

    protected abstract boolean isTokenInvalid();

    /**
     * Asks the affiliate server for the page URL, sending the stored install referrer. An invalid
     * token is reported without a request.
     */
    public void checkInstall(Callback<String> successCallback, Callback<ErrorResult> errorCallback) {
        if (isTokenInvalid()) {
            errorCallback.onResult(new ErrorResult("Invalid token"));
            return;
        }
        api.checkInstall(getAppId(), info.getDeviceId(), utils.referrer().get(), successCallback, errorCallback);
    }
}
