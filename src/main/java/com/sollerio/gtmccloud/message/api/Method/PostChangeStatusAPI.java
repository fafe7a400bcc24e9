/*
 * Retrofit POST to the URL passed in with a form-encoded body of one status field; the answer is
 * parsed into PostCommentBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.PostComment.PostCommentBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PostChangeStatusAPI {
    @FormUrlEncoded
    @POST
    Call<PostCommentBean> PostAPI(@Url String url, @Field("status") String status);
}
