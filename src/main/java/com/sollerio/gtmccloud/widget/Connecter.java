package com.sollerio.gtmccloud.widget;

import android.util.Log;

import com.sollerio.gtmccloud.GtmcApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP calls made outside Retrofit; call them off the main thread.
 */
public class Connecter {
    private static Connecter instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized Connecter getInstance() {
        if (instance == null) {
            instance = new Connecter();
        }
        return instance;
    }

    /**
     * The news list of one language as the server's raw JSON, or null when the request fails or
     * the answer is not a success.
     */
    public String getNewsJson(String lang) {
        Request request = new Request.Builder().url(GtmcApplication.baseurl + "news?lang=" + lang).get().build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.string();
        } catch (IOException | IllegalArgumentException e) {
            Log.e("Connecter", "news request failed", e);
            return null;
        }
    }
}
