package com.sollerio.gtmccloud.widget.blur.etsyblur;

/**
 * Decides whether a blur runs on a worker thread or right away on the calling thread.
 */
public interface AsyncPolicy {

    /**
     * True when blurring a bitmap of this many pixels should leave the main thread.
     */
    boolean shouldAsync(int pixelCount);

    /**
     * Reports how long a finished blur of pixelCount pixels took, so later decisions can use it.
     */
    void putSampleData(int pixelCount, long elapsedNanos);
}
