/*
 * Retrofit interface that sends a DELETE to the URL passed in and parses the answer into
 * DeleteBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.DeleteBean;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Url;

public interface DeleteCommentAPI {
    @DELETE
    Call<DeleteBean> PostAPI(@Url String url);
}
