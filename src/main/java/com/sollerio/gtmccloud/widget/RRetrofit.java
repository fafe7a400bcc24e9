package com.sollerio.gtmccloud.widget;

import android.os.Handler;
import android.os.Looper;

import com.sollerio.gtmccloud.GtmcApplication;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the app's Retrofit services on GtmcApplication.baseurl, read at each create() call so a
 * changed base URL takes effect on the next request. Bodies are read with Jackson. Callbacks run on
 * the main thread, as Retrofit does on a device, also where it does not detect Android.
 */
public class RRetrofit {

    private static final OkHttpClient client = new OkHttpClient();

    public static <T> T create(Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GtmcApplication.baseurl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
