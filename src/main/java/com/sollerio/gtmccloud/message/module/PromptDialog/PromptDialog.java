/*
 * Every show method funnels into show. show first removes any prompt still up, then builds a
 * dimmed full-window FrameLayout holding a white rounded box and adds it to the decor view. The
 * overlay field is the one piece of shared state: dismissImmediately removes it and cancels the
 * pending auto-close. The Builder is read at each show, so settings changed on it apply to the
 * next prompt.
 */
package com.sollerio.gtmccloud.message.module.PromptDialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Prompt drawn over the activity's window: a centred box that shows a loading spinner, a success
 * or error mark with a text, or a warning with buttons. Success and error close themselves after
 * the loading duration; one prompt is shown at a time per PromptDialog.
 */
public class PromptDialog {
    private static final int SUCCESS_COLOR = 0xFF2E7D32;
    private static final int ERROR_COLOR = 0xFFC62828;
    private final Activity activity;
    private final Builder builder = new Builder();
    private FrameLayout overlay;
    /**
     * One Runnable kept for the object's life, so removeCallbacks can cancel the exact timer that
     * show posted.
     */
    private final Runnable dismissRunnable = this::dismissImmediately;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the live Builder, not a copy; its settings apply from the next show.
     */
    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String text) {
        show(new ProgressBar(activity), text, null, false);
    }

    public void showSuccess(String text) {
        show(mark("✓", SUCCESS_COLOR), text, null, true);
    }

    public void showError(String text) {
        show(mark("✕", ERROR_COLOR), text, null, true);
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        show(mark("!", 0xFFF57C00), text, buttons, false);
    }

    public void dismissImmediately() {
        if (overlay != null) {
            // Cancelling first keeps an old timer from closing a prompt shown later.
            overlay.removeCallbacks(dismissRunnable);
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            // Clearing the field makes a second call do nothing.
            overlay = null;
        }
    }

    private TextView mark(String sign, int color) {
        TextView view = new TextView(activity);
        view.setText(sign);
        view.setTextSize(36);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void show(View icon, String text, PromptButton[] buttons, boolean autoDismiss) {
        // A finishing activity gets no prompt; the call is dropped.
        if (activity.isFinishing()) return;
        // Only one prompt per PromptDialog: the previous overlay and its timer go first.
        dismissImmediately();
        float density = activity.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; at density 2.0 this is 32 px.
        int pad = (int) (16 * density);

        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x33000000);
        // A clickable overlay takes every tap, so the views beneath the prompt do not react.
        overlay.setClickable(true);
        if (builder.touchAble && buttons == null) {
            // A tap outside the box closes a prompt that has no buttons.
            overlay.setOnClickListener(v -> dismissImmediately());
        }

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        // With buttons, the bottom padding is dropped so the button row sits on the box's lower
        // edge.
        box.setPadding(pad, pad, pad, buttons == null ? pad : 0);
        // The box consumes its own taps, so they never reach the overlay's close listener.
        box.setClickable(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(builder.round * density);
        box.setBackground(background);
        box.addView(icon);

        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(0xFF333333);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(message);

        if (buttons != null) {
            LinearLayout row = new LinearLayout(activity);
            for (PromptButton button : buttons) {
                // Width 0 with weight 1 splits the row equally; two buttons each get half.
                row.addView(button(button, pad), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            box.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Three quarters of the screen width, capped at 320 dp. For 1080 px at density 3.0, the
        // choice is between 810 and 960, so the width is 810 px.
        int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels * 3 / 4, (int) (320 * density));
        overlay.addView(box, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only success and error post the timer; loading and warnings stay until dismissed or
        // replaced.
        if (autoDismiss) overlay.postDelayed(dismissRunnable, builder.loadingDuration);
    }

    private TextView button(PromptButton button, int pad) {
        TextView view = new TextView(activity);
        view.setText(button.getText());
        view.setTextColor(button.getTextColor());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, pad / 2, 0, pad / 2);
        StateListDrawable background = new StateListDrawable();
        // Only the pressed state has a drawable, so the button shows no background until pressed.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(button.getFocusBacColor()));
        view.setBackground(background);
        view.setOnClickListener(v -> {
            // Closing first means a prompt that the listener shows is not removed by this
            // dismissal; with delyClick the listener also waits for a later decor-view message.
            dismissImmediately();
            // A button without a listener only closes the alert.
            if (button.getListener() == null) return;
            if (button.isDelyClick()) {
                activity.getWindow().getDecorView().post(() -> button.getListener().onClick(button));
            } else {
                button.getListener().onClick(button);
            }
        });
        return view;
    }

    /**
     * Settings of the prompts: touchAble lets a tap outside close a prompt without buttons,
     * round is the corner radius in dp, loadingDuration how long (ms) success and error stay.
     */
    public static class Builder {
        boolean touchAble;
        int round = 3;
        int loadingDuration = 2000;

        /**
         * Each setter returns this, so calls chain, as in
         * getDefaultBuilder().touchAble(true).round(8).
         */
        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        public Builder round(int round) {
            this.round = round;
            return this;
        }

        public Builder loadingDuration(int loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }
    }
}
