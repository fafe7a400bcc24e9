/*
 * Retrofit multipart POST to the URL passed in. Each RequestBody in groups becomes one
 * group_recipients[] part and each in people one recipients[] part, so the part name repeats once
 * per element.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.PostComment.PostCommentBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface PostChangePermissionAPI {
    @Multipart
    @POST
    Call<PostCommentBean> PostAPI(@Url String url, @Part("group_recipients[]") List<RequestBody> groups, @Part("recipients[]") List<RequestBody> people);
}
