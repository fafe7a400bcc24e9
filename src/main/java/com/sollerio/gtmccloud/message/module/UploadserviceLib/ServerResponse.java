/*
 * Holds what one request got back. OkHttpStackConnection.getResponse builds it, and it is handed
 * to the delegate's onCompleted or onError. The constructor stores the array and map as given,
 * without copying them.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * What the server answered: HTTP status code, body bytes and response headers.
 */
public class ServerResponse {
    private final int httpCode;
    private final byte[] body;
    private final Map<String, String> headers;

    public ServerResponse(int httpCode, byte[] body, Map<String, String> headers) {
        this.httpCode = httpCode;
        this.body = body;
        this.headers = headers;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Always decodes as UTF-8, whatever charset the response headers name; byte sequences that are
     * not valid UTF-8 become replacement characters.
     */
    public String getBodyAsString() {
        return new String(body, Charset.forName("UTF-8"));
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
