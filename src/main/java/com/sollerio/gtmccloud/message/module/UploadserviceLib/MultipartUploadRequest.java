package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.content.Context;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers.SchemeHandlerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data upload of form fields and files, run by UploadService. Build it with the
 * setters, then call startUpload.
 */
public class MultipartUploadRequest {
    final Context context;
    final String uploadId;
    final String serverUrl;
    String method = "POST";
    String charset = "US-ASCII";
    boolean usesFixedLengthStreamingMode = true;
    UploadNotificationConfig notificationConfig;
    UploadStatusDelegate delegate;
    final List<NameValue> parameters = new ArrayList<>();
    /** name: the form field, value: the file's path or content:// URL. */
    final List<NameValue> files = new ArrayList<>();

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    /** Field values and file names are sent in UTF-8 instead of US-ASCII. */
    public MultipartUploadRequest setUtf8Charset() {
        this.charset = "UTF-8";
        return this;
    }

    /** null: no notification. */
    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** true: the body length is sent first (Content-Length); false: the body goes chunked. */
    public MultipartUploadRequest setUsesFixedLengthStreamingMode(boolean fixedLength) {
        this.usesFixedLengthStreamingMode = fixedLength;
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        parameters.add(new NameValue(paramName, paramValue));
        return this;
    }

    /**
     * @param path          absolute file path or content:// URL
     * @param parameterName form field the file is sent under
     */
    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (!SchemeHandlerFactory.getInstance().isSupported(path)) {
            throw new FileNotFoundException("Unsupported file: " + path);
        }
        if (path.startsWith("/") && !new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        files.add(new NameValue(parameterName, path));
        return this;
    }

    /** Hands the request to UploadService; returns the upload id. */
    public String startUpload() {
        UploadService.startUpload(context, new UploadTask(this));
        return uploadId;
    }
}
