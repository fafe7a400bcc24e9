package com.sollerio.gtmccloud.widget.view_tool;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes as a percentage of the screen width or height, read when the Ruler is made.
 */
public class Ruler {
    private final int screenWidth;
    private final int screenHeight;

    public Ruler(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * percent of the screen width, in pixels.
     */
    public int getW(double percent) {
        return (int) (screenWidth * percent / 100);
    }

    /**
     * percent of the screen height, in pixels.
     */
    public int getH(double percent) {
        return (int) (screenHeight * percent / 100);
    }
}
