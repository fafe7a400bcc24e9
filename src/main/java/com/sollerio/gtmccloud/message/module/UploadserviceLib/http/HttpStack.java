package com.sollerio.gtmccloud.message.module.UploadserviceLib.http;

import java.io.IOException;

/**
 * Opens the connections the uploads go through (UploadService.HTTP_STACK).
 */
public interface HttpStack {
    HttpConnection createNewConnection(String method, String url) throws IOException;
}
