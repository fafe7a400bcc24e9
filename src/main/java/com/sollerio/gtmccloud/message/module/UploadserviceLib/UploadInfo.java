/*
 * Immutable snapshot of one upload's counters, taken by UploadTask.info at each progress step and
 * when the upload ends.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib;

/**
 * Progress of one upload, handed to the UploadStatusDelegate.
 */
public class UploadInfo {
    private final String uploadId;
    private final long uploadedBytes;
    private final long totalBytes;
    private final int numberOfRetries;

    public UploadInfo(String uploadId, long uploadedBytes, long totalBytes, int numberOfRetries) {
        this.uploadId = uploadId;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
        this.numberOfRetries = numberOfRetries;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getNumberOfRetries() {
        return numberOfRetries;
    }

    /** 0..100; 0 while the total is unknown. */
    public int getProgressPercent() {
        // A total of -1 means some file's size could not be found; this guard also avoids dividing
        // by zero.
        if (totalBytes <= 0) return 0;
        // Multiplies before dividing so integer division still yields the percent: 512 of 2048
        // bytes gives 51200 / 2048 = 25. The long product keeps large files from overflowing.
        return (int) (uploadedBytes * 100 / totalBytes);
    }
}
