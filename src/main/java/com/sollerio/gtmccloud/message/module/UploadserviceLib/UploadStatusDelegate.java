package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.content.Context;

/**
 * Told about one upload's progress and end. Called on the main thread.
 */
public interface UploadStatusDelegate {
    void onProgress(Context context, UploadInfo uploadInfo);

    /** serverResponse is null when no answer came (exception set), or the answer when the code is not 2xx. */
    void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception);

    void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    void onCancelled(Context context, UploadInfo uploadInfo);
}
