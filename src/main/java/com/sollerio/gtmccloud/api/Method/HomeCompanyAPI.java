/*
 * Retrofit interface that fetches a HomeCompanyBean by GET from whatever URL the caller passes.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.HomeCompanyBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HomeCompanyAPI {
    @GET
    Call<HomeCompanyBean> getAndroidInfo(@Url String url);
}
