/*
 * Converts dp to pixels, rounding to the nearest pixel; for example, 3dp at density 1.5 gives 4.5
 * + 0.5, which becomes 5.
 */
package com.sollerio.gtmccloud.widget.view_tool;

import android.content.Context;

/**
 * dp to pixel conversions.
 */
public class UtilTool {

    public static int getDP(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
