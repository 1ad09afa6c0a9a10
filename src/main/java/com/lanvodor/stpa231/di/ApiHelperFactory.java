/*
 * Supplies an AffiliateApi on demand: each get() pulls a RetrofitService and a UrlBuilder from the
 * two injected providers, hands them to AppModule.provideApiHelper and rejects a null result.
 */
package com.lanvodor.stpa231.di;

import com.lanvodor.common.base.AffiliateApi;
import com.lanvodor.common.base.UrlBuilder;
import com.lanvodor.common.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiHelperFactory implements Factory<AffiliateApi> {
    private final Provider<RetrofitService> retrofitServiceProvider;
    private final Provider<UrlBuilder> appKeyProvider;

    /**
     * The asserts run only when the JVM has assertions enabled; otherwise a null provider is
     * stored and fails later, inside provideApiHelper.
     */
    public ApiHelperFactory(Provider<RetrofitService> retrofitServiceProvider, Provider<UrlBuilder> appKeyProvider) {
        assert retrofitServiceProvider != null;
        this.retrofitServiceProvider = retrofitServiceProvider;
        assert appKeyProvider != null;
        this.appKeyProvider = appKeyProvider;
    }

    public static Factory<AffiliateApi> create(Provider<RetrofitService> retrofitServiceProvider,
                                               Provider<UrlBuilder> appKeyProvider) {
        return new ApiHelperFactory(retrofitServiceProvider, appKeyProvider);
    }

    @Override
    public AffiliateApi get() {
        return provideApiHelper();
    }

    /**
     * Both providers are read on every call, the service first and then the key; a null from the
     * module throws NullPointerException with the given message.
     */
    public AffiliateApi provideApiHelper() {
        return Preconditions.checkNotNull(
                AppModule.provideApiHelper(retrofitServiceProvider.get(), appKeyProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
