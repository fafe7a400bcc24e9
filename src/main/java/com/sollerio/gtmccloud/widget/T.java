/*
 * Wraps Toast.makeText for the short and long system durations; each call builds and shows a new
 * toast.
 */
package com.sollerio.gtmccloud.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts.
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
