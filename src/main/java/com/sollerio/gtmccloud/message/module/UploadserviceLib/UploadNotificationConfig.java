/*
 * Fluent settings holder: each setter returns this so calls chain, and
 * UploadTask.buildNotification reads the getters to draw the ongoing progress notification and the
 * finished completed or error one.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.app.PendingIntent;

/**
 * Texts and tap action of the notification an upload shows while it runs and when it ends.
 */
public class UploadNotificationConfig {
    /**
     * Texts default to empty strings, so an unset text is never null when read.
     */
    private String title = "";
    private String completedMessage = "";
    private String errorMessage = "";
    /**
     * Used only while the upload runs; the finished notification uses the system upload-done icon
     * instead.
     */
    private int iconResourceID = android.R.drawable.stat_sys_upload;
    /**
     * May stay null, in which case the notification has no tap action.
     */
    private PendingIntent clickIntent;

    public UploadNotificationConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public UploadNotificationConfig setCompletedMessage(String completedMessage) {
        this.completedMessage = completedMessage;
        return this;
    }

    public UploadNotificationConfig setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public UploadNotificationConfig setClickIntent(PendingIntent clickIntent) {
        this.clickIntent = clickIntent;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getCompletedMessage() {
        return completedMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getIconResourceID() {
        return iconResourceID;
    }

    public PendingIntent getClickIntent() {
        return clickIntent;
    }
}
