/*
 * Retrofit interface that POSTs user_id and ad_schedule_id as form fields to the relative path
 * ads/read and maps the answer to AdBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.AdBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdsReadedAPI {
    @FormUrlEncoded
    @POST("ads/read")
    Call<AdBean> getAndroidInfo(@Field("user_id") String userId, @Field("ad_schedule_id") String adScheduleId);
}
