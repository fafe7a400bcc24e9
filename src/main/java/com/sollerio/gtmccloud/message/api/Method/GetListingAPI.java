/*
 * Retrofit GET on a URL built entirely by the caller, path and query included, parsed into
 * ListingBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.GetListing.ListingBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetListingAPI {
    @GET
    Call<ListingBean> getAndroidInfo(@Url String url);
}
