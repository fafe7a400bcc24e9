// Stand-in for GSYVideoPlayer (not served here): turns the activity between portrait and landscape for a
// player, on a click or, when the player rotates automatically, with the device.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The sensor listener starts in the constructor and runs until releaseListener. With auto rotation
 * on, and system auto-rotate on if the player follows it, it requests reverse landscape at 60 to
 * 120 degrees, landscape at 240 to 300, and portrait within 20 of 0; otherwise it changes nothing.
 */
public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (!player.isRotateViewAuto() || orientation == ORIENTATION_UNKNOWN) return;
                if (player.isRotateWithSystem() && Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) != 1) return;
                int requested;
                if (orientation > 60 && orientation < 120) requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                else if (orientation > 240 && orientation < 300) requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                else if (orientation < 20 || orientation > 340) requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                else return;
                if (activity.getRequestedOrientation() != requested) activity.setRequestedOrientation(requested);
            }
        };
        listener.enable();
    }

    /** Portrait becomes landscape and the other way round. */
    public void resolveByClick() {
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void releaseListener() {
        listener.disable();
    }
}
