/*
 * Retrofit GET to a URL given at call time, with the body parsed into a NewsContentBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.NewsContentApi.NewsContentBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NewsContentAPI {
    @GET
    Call<NewsContentBean> getAndroidInfo(@Url String url);
}
