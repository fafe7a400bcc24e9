package com.sollerio.gtmccloud.message.module.UploadService;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadNotificationConfig;

/**
 * The app's upload notification: the given title while uploading, "posted" or "failed" at the
 * end; a tap brings back the screen that started the upload.
 */
public class NotificationConfig {

    public UploadNotificationConfig getNotificationConfig(Context context, String uploadId, int titleRes) {
        Intent intent = new Intent(context, context.getClass())
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The upload id keeps each upload's PendingIntent apart.
        PendingIntent clickIntent = PendingIntent.getActivity(context, uploadId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new UploadNotificationConfig()
                .setTitle(context.getString(titleRes))
                .setCompletedMessage(context.getString(R.string.message_post_success))
                .setErrorMessage(context.getString(R.string.message_fail))
                .setClickIntent(clickIntent);
    }
}
