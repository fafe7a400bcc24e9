/*
 * Retrofit call that form-POSTs a single token field to a URL given at call time and reads the
 * reply as LoginBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.Login.LoginBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LogAPI {
    @FormUrlEncoded
    @POST
    Call<LoginBean> getAndroidInfo(@Url String url, @Field("token") String token);
}
