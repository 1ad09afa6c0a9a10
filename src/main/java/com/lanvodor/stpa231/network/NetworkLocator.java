/*
 * Lazily builds a process-wide Retrofit client for the affiliate server. Both the singleton and
 * its service are created once, under synchronization, so concurrent first calls share one
 * instance.
 */
package com.lanvodor.stpa231.network;

import android.os.Handler;
import android.os.Looper;

import com.lanvodor.common.base.BaseApp;
import com.lanvodor.common.network.RetrofitService;

import app.naturwllpapersin.phone.R;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkLocator {

    private static NetworkLocator instance;

    private RetrofitService retrofitService;

    public static synchronized NetworkLocator getInstance() {
        if (instance == null) {
            instance = new NetworkLocator();
        }
        return instance;
    }

    /**
     * The affiliate server at the app's setting api_url; answers come back on the main thread.
     */
    public synchronized RetrofitService getRetrofitService() {
        if (retrofitService == null) {
            // The scalars converter returns response bodies as plain Strings for RetrofitService.
            // Each callback is posted to the main looper, so AffiliateApi's callbacks may touch
            // views.
            retrofitService = new Retrofit.Builder()
                    .baseUrl(BaseApp.getInstance().getString(R.string.api_url))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(RetrofitService.class);
        }
        return retrofitService;
    }
}
