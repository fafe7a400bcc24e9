package com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one file to upload, given by a path or URL. Made by SchemeHandlerFactory, then init is
 * called with the URL.
 */
public interface SchemeHandler {
    void init(String path);

    long getLength(Context context);

    InputStream getInputStream(Context context) throws IOException;

    String getContentType(Context context);

    String getName(Context context);
}
