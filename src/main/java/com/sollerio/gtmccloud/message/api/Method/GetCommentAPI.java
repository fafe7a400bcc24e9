/*
 * Retrofit GET on the URL passed in, which may be relative to the base URL or absolute; the body
 * is parsed into CommentBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetCommentAPI {
    @GET
    Call<CommentBean> getAndroidInfo(@Url String url);
}
