package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

/**
 * Learns the blur speed of this device from the blurs already done and sends a blur to a worker
 * thread only when it would not fit in one frame of the display. Until the first sample it plays
 * safe and goes async.
 */
public class SmartAsyncPolicy implements AsyncPolicy {
    private static final String TAG = "SmartAsyncPolicy";
    private final boolean debug;
    private final long frameNanos;
    private double nanosPerPixel = -1;

    public SmartAsyncPolicy(Context context, boolean debug) {
        this.debug = debug;
        float refreshRate = 60f;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null && display.getRefreshRate() > 0) {
                refreshRate = display.getRefreshRate();
            }
        }
        frameNanos = (long) (1_000_000_000L / refreshRate);
    }

    @Override
    public synchronized boolean shouldAsync(int pixelCount) {
        if (nanosPerPixel < 0) {
            return true;
        }
        long estimate = (long) (nanosPerPixel * pixelCount);
        boolean async = estimate > frameNanos;
        if (debug) {
            Log.d(TAG, "estimated " + estimate / 1000 + " us for " + pixelCount + " px, async=" + async);
        }
        return async;
    }

    /**
     * Keeps a running average, with the newest sample weighted by a quarter.
     */
    @Override
    public synchronized void putSampleData(int pixelCount, long elapsedNanos) {
        if (pixelCount <= 0) {
            return;
        }
        double sample = (double) elapsedNanos / pixelCount;
        nanosPerPixel = nanosPerPixel < 0 ? sample : nanosPerPixel * 0.75 + sample * 0.25;
        if (debug) {
            Log.d(TAG, "blur of " + pixelCount + " px took " + elapsedNanos / 1000 + " us");
        }
    }
}
