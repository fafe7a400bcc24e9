/*
 * Runs one request per instance through OkHttp. setHeaders and setTotalBodyBytes fill a
 * Request.Builder and the body settings, getResponse executes the call synchronously, and close
 * releases the response. The body is not built up front: OkHttp calls writeTo while it sends, and
 * writeTo hands a writer over the sink to the RequestBodyDelegate.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib.okhttp;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.NameValue;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.ServerResponse;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.http.HttpConnection;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

/**
 * One request through OkHttp; the body is written by the RequestBodyDelegate while OkHttp sends it.
 */
public class OkHttpStackConnection implements HttpConnection {
    private final OkHttpClient client;
    private final String method;
    private final Request.Builder builder;
    private MediaType contentType;
    /**
     * -1 tells OkHttp the length is unknown, so it sends the body chunked.
     */
    private long bodyLength = -1;
    private Response response;

    public OkHttpStackConnection(OkHttpClient client, String method, String url) {
        this.client = client;
        this.method = method;
        this.builder = new Request.Builder().url(url);
    }

    @Override
    public HttpConnection setHeaders(List<NameValue> headers) {
        for (NameValue header : headers) {
            if ("Content-Type".equalsIgnoreCase(header.getName())) {
                // Kept so the RequestBody can report this type; the header itself is still set
                // just below.
                contentType = MediaType.parse(header.getValue());
            }
            builder.header(header.getName(), header.getValue());
        }
        return this;
    }

    /** isStreaming true: the length goes first as Content-Length; false: the body is sent chunked. */
    @Override
    public HttpConnection setTotalBodyBytes(long totalNumBytes, boolean isStreaming) {
        bodyLength = isStreaming ? totalNumBytes : -1;
        return this;
    }

    @Override
    public ServerResponse getResponse(final RequestBodyDelegate delegate) throws IOException {
        RequestBody body = null;
        // Methods such as GET get no body, so the delegate is never called and nothing is
        // uploaded.
        if (HttpMethod.permitsRequestBody(method)) {
            body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() {
                    return bodyLength;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // OkHttp may call this more than once if it resends the request, which is why
                    // onBodyReady resets its count.
                    delegate.onBodyReady(new OkHttpBodyWriter(sink));
                }
            };
        }
        // execute blocks the worker thread until the response headers arrive; its exceptions go up
        // to UploadTask's retry loop.
        response = client.newCall(builder.method(method, body).build()).execute();
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        for (String name : response.headers().names()) {
            // response.header returns the last value for a name, so a repeated header keeps only
            // one value.
            headers.put(name, response.header(name));
        }
        // Reads the whole response body into memory before close is called.
        return new ServerResponse(response.code(), response.body() == null ? new byte[0] : response.body().bytes(), headers);
    }

    @Override
    public void close() {
        // Null when execute threw, because then no response was stored.
        if (response != null) response.close();
    }
}
