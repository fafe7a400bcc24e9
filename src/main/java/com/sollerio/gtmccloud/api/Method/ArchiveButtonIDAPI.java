/*
 * Retrofit interface that fetches an ArchiveButtonBean by GET from a full URL the caller passes,
 * returned either as a Call or as an RxJava Observable.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ArchiveButtonIDAPI {
    @GET
    Call<ArchiveButtonBean> getAndroidInfo(@Url String url);

    @GET
    Observable<ArchiveButtonBean> getArchiveData(@Url String url);
}
