/*
 * Describes an HTTP connection with chainable setters for headers and total body size. getResponse
 * takes a delegate whose onBodyReady receives a BodyWriter for the request body, and returns a
 * ServerResponse.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib.http;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.NameValue;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.ServerResponse;

import java.io.IOException;
import java.util.List;

public interface HttpConnection {
    interface RequestBodyDelegate {
        public void onBodyReady(BodyWriter stream) throws IOException;
    }

    ServerResponse getResponse(RequestBodyDelegate delegate) throws IOException;

    void close();

    HttpConnection setHeaders(List<NameValue> headers) throws IOException;

    HttpConnection setTotalBodyBytes(long totalNumBytes, boolean isStreaming);
}
