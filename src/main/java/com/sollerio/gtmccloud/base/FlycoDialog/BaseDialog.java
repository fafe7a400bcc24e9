/*
 * Subclasses chain setters for the width share and the animations, then show the dialog. onCreate
 * builds a full-window, transparent root with the content centered inside it. onStart reapplies
 * the subclass's UI and plays the show animation, and dismiss() runs the exit animation before the
 * real dismissal. widthScale is read only in onCreate, so it must be set before the first show.
 * The animations are read on each show and dismiss, so they may be changed between shows.
 */
package com.sollerio.gtmccloud.base.FlycoDialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.sollerio.gtmccloud.base.FlycoDialog.animation.BaseAnimatorSet;

/**
 * Centered dialog whose content a subclass builds in onCreateView(), sized as a share of the
 * screen width, with optional show and dismiss animations. A tap beside the content closes it
 * unless setCanceledOnTouchOutside(false) was called.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    /**
     * This is the share of the screen width given to the content. For example, 0.8f on a screen
     * 1080 pixels wide gives 864 pixels.
     */
    private float widthScale = 1f;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private View contentView;
    private boolean cancelOnTouchOutside = true;
    /**
     * True only while the dismiss animation runs, so a second dismiss() cannot restart it.
     */
    private boolean isDismissing;

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * The dialog's content; called once, when the dialog is first created.
     */
    public abstract View onCreateView();

    /**
     * Called on every show, after the content exists.
     */
    public abstract void setUiBeforShow();

    /**
     * The self type T lets chained calls such as widthScale(...).showAnim(...) keep returning the
     * subclass type.
     */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    /**
     * Rounds by adding 0.5 before the cast truncates. For example, 10 dp at density 2.625 gives
     * 26.25 + 0.5 = 26.75, which becomes 26 px.
     */
    public int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before any content is set, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        contentView = onCreateView();
        // Clickable content consumes its own taps, so only taps on the surrounding root reach the
        // cancel listener below.
        contentView.setClickable(true);
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
        root.addView(contentView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(v -> {
            if (cancelOnTouchOutside) {
                // cancel() ends in dismiss(), so the exit animation plays here as well.
                cancel();
            }
        });
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        // The transparent background and the full-window root make every part of the screen
        // outside the content count as a tap outside.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        // A finished FadeExit leaves alpha at 0, and the same content view is reused on each show,
        // so alpha and scale are reset before the show animation runs.
        contentView.setAlpha(1f);
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
        if (showAnim != null) {
            showAnim.playOn(contentView, null);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // The value is mirrored here because the root's click listener, not the window, decides
        // what happens on a tap outside.
        cancelOnTouchOutside = cancel;
    }

    /**
     * Plays the dismiss animation first when there is one.
     */
    @Override
    public void dismiss() {
        // The dialog is dismissed at once when there is no exit animation, when contentView is
        // still null because onCreate has not run, or when the dialog is not showing.
        if (dismissAnim == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        dismissAnim.playOn(contentView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isDismissing = false;
                // The qualified super call skips this override; a plain dismiss() would start the
                // animation again.
                BaseDialog.super.dismiss();
            }
        });
    }
}
