/*
 * Adapts one OkHttpClient to the upload library's HttpStack. UploadTask asks for a connection on
 * each attempt, and each call returns a fresh OkHttpStackConnection built on this same client.
 */
package com.sollerio.gtmccloud.message.module.UploadService.okhttp;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.http.HttpConnection;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.http.HttpStack;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.okhttp.OkHttpStackConnection;

import okhttp3.OkHttpClient;

/**
 * Sends uploads through the given OkHttpClient (its timeouts, interceptors and redirect rules).
 */
public class OkHttpStack implements HttpStack {
    /**
     * Shared by every connection this stack opens, so all uploads use its connection pool and
     * settings.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpConnection createNewConnection(String method, String url) {
        // Creates a new connection on each call; only the client carries over between attempts.
        return new OkHttpStackConnection(client, method, url);
    }
}
