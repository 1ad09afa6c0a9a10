package com.lanvodor.common.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * The url is relative to the affiliate server's base URL, as UrlBuilder builds it.
     */
    @GET
    Call<String> checkInstall(@Url String url);
}
