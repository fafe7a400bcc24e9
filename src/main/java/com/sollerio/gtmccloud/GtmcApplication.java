/*
 * Sets up process-wide libraries when the app starts: analytics, the background upload service
 * with its own OkHttp client, blur policy, image preview loading, Hawk storage and an
 * ExoPlayer-backed video player and cache. attachBaseContext installs MultiDex before onCreate
 * runs. Four public static fields hold mutable settings shared across the process.
 */
package com.sollerio.gtmccloud;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sollerio.gtmccloud.message.module.UploadService.okhttp.OkHttpStack;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadService;
import com.sollerio.gtmccloud.widget.blur.etsyblur.SmartAsyncPolicyHolder;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.ZoomMediaLoader;
import com.sollerio.gtmccloud.widget.preview_picture.TestImageLoader;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

public class GtmcApplication extends Application {

    public static boolean isMobileMode = false ;
    public static boolean isCustomizedMainMode = false ;
    public static String baseurl = "http://test.example/api/developer/";
    public static String firebaseToken ="";

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseAnalytics.getInstance(this);


        // 設定多工上傳功能
        UploadService.NAMESPACE = "com.sollerio.gtmccloud";
        // The upload stack is built on the client from getOkHttpClient, so uploads use its
        // timeouts, redirect rules and retry setting.
        UploadService.HTTP_STACK = new OkHttpStack(getOkHttpClient());
        UploadService.BACKOFF_MULTIPLIER = 2;

        SmartAsyncPolicyHolder.INSTANCE.init(getApplicationContext());

        ZoomMediaLoader.getInstance().init(new TestImageLoader());

        // Hawk is initialised here, once per process, before any other code gets a chance to read
        // or write through it.
        Hawk.init(this).build();

        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);

        ExoSourceManager.setSkipSSLChain(false);//檢查 TLS/SSL 憑證鏈

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Running in attachBaseContext puts MultiDex.install before onCreate, so classes in
        // secondary dex files can be loaded when onCreate sets up the libraries.
        MultiDex.install(this);
    }

    /** 設定多工上傳功能 */
    private OkHttpClient getOkHttpClient() {
        // 重建請求後直接送出
        Interceptor networkInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .build();

                // As a network interceptor it runs once for each network attempt, after redirects
                // and retries are resolved, and it passes the response back unchanged.
                Response originalResponse = chain.proceed(request);
                return originalResponse;
            }
        };

        // OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .followRedirects(true) // 自動處理 redirect (30x)
                .followSslRedirects(true) // 自動 redirect 包含 SSL (https)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)    // connect 逾時時間
                .writeTimeout(480, TimeUnit.SECONDS)     // write  逾時時間
                .readTimeout(30, TimeUnit.SECONDS)       // read   逾時時間
                .addNetworkInterceptor(networkInterceptor)      // 添加攔截
                .cache(null)
                .build();

        // The returned client has response caching turned off with cache(null). It allows 480 s
        // for writes against 30 s for connects and reads, so a large upload body can take up to
        // eight minutes to send.
        return okHttpClient;
    }

}
