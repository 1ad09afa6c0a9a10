/*
 * Supplies the RetrofitService from AppModule.provideRetrofitService, which takes it from the
 * NetworkLocator. One static factory instance is shared because it has no inputs, and a null
 * service throws NullPointerException with a fixed message.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory implements Factory<RetrofitService> {
    private static final RetrofitServiceFactory instance = new RetrofitServiceFactory();

    public static Factory<RetrofitService> create() {
        return instance;
    }

    @Override
    public RetrofitService get() {
        return provideRetrofitService();
    }

    public RetrofitService provideRetrofitService() {
        return Preconditions.checkNotNull(
                AppModule.provideRetrofitService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
