/*
 * Builds Toasts whose view is a single TextView on a rounded, coloured background, with an
 * optional leading icon. error and success only choose the colour and icon, then call custom. The
 * Toast is returned unshown, so the caller must call show.
 */
package com.sollerio.gtmccloud.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts on a coloured, rounded background: red for errors, green (SUCCESS_COLOR) for success,
 * optionally with an icon before the text.
 */
public class Toasty {
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    /**
     * Public and mutable, and read on every success call, so changing it affects later toasts.
     */
    public static int SUCCESS_COLOR = Color.parseColor("#388E3C");

    public static Toast error(Context context, CharSequence message, int duration) {
        return error(context, message, duration, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        // 0 means no icon, because custom skips the drawable when icon is 0.
        return custom(context, message, duration, ERROR_COLOR, withIcon ? android.R.drawable.ic_delete : 0);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, SUCCESS_COLOR, withIcon ? android.R.drawable.checkbox_on_background : 0);
    }

    private static Toast custom(Context context, CharSequence message, int duration, int color, int icon) {
        // makeText supplies the duration; its default view is then replaced by the styled
        // TextView.
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        // Example: at density 2 the padding is 24px, so 48px at the sides, and the corner radius
        // is 48px.
        int padding = (int) (12 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        // Passing a single float sets the size in sp.
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setBackground(background);
        if (icon != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            textView.setCompoundDrawablePadding(padding);
        }
        toast.setView(textView);
        return toast;
    }
}
