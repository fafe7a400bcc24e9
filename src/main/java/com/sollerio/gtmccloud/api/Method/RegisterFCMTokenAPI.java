/*
 * Retrofit call that form-POSTs token and type fields to a URL given at call time and reads back a
 * RegistFCMBeam.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.RegistFCMBeam;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RegisterFCMTokenAPI {
    @FormUrlEncoded
    @POST
    Call<RegistFCMBeam> RegisterAPI(@Field("token") String token, @Field("type") String type, @Url String url);
}
