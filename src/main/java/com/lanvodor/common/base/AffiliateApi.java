package com.lanvodor.common.base;

import com.lanvodor.common.network.RetrofitService;
import com.lanvodor.common.result.Callback;
import com.lanvodor.common.result.ErrorResult;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the affiliate server for the page URL. The callbacks run where Retrofit's callback
 * executor runs them: the main thread (NetworkLocator).
 */
public class AffiliateApi {

    private final RetrofitService service;
    private final UrlBuilder urlBuilder;

    public AffiliateApi(RetrofitService service, UrlBuilder urlBuilder) {
        this.service = service;
        this.urlBuilder = urlBuilder;
    }

    /**
     * A 2xx answer with a non-empty body gives that body; anything else gives an error.
     */
    public void checkInstall(String appId, String deviceId, String referrer,
                             final Callback<String> onSuccess, final Callback<ErrorResult> onError) {
        service.checkInstall(urlBuilder.build(appId, deviceId, referrer)).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                final String body = response.body();
                if (response.isSuccessful() && body != null && !body.isEmpty()) {
                    onSuccess.onResult(body);
                } else {
                    onError.onResult(new ErrorResult("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onError.onResult(new ErrorResult(String.valueOf(t.getMessage())));
            }
        });
    }
}
