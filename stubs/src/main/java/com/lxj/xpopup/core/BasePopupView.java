// Stand-in for XPopup (not served here): a popup drawn as a full-size layer over the activity's content
// view, holding the subclass's getImplLayoutId() layout and running its onCreate/onShow/onDismiss hooks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * show() finds the hosting Activity by unwrapping ContextWrappers and builds the content container
 * once: it inflates getImplLayoutId and calls onCreate only on the first show. It then adds this
 * full-size layer to android.R.id.content and runs a fade, plus a scale or a slide, before onShow.
 * dismiss() hides the keyboard, animates out, restores any soft-input mode saved by show, detaches
 * and calls onDismiss; the dismissing flag turns repeated calls into no-ops. Back presses and
 * outside clicks dismiss only when PopupInfo allows it, and back key events are consumed either
 * way.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int ANIMATION_MS = 200;

    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the impl layout; clicks on it do not reach the shadow behind it. */
    protected FrameLayout contentContainer;
    private boolean created;
    private boolean dismissing;
    private int savedSoftInputMode = -1;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the full-size layer. */
    protected abstract LayoutParams getContentLayoutParams();

    /** The animation used when the builder set none. */
    protected abstract PopupAnimation getDefaultAnimation();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (!created) {
            contentContainer = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    if (popupInfo.maxHeight > 0) {
                        int size = MeasureSpec.getSize(heightMeasureSpec);
                        int max = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                                ? popupInfo.maxHeight : Math.min(size, popupInfo.maxHeight);
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            contentContainer.setClickable(true);
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            }
            addView(contentContainer, getContentLayoutParams());
            created = true;
            onCreate();
        }
        dismissing = false;
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0);
        if (popupInfo.moveUpToKeyboard) {
            savedSoftInputMode = activity.getWindow().getAttributes().softInputMode;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        animateContent(true, () -> {
            onShow();
            if (popupInfo.autoOpenSoftInput) openSoftInput();
        });
        return this;
    }

    public void dismiss() {
        if (getParent() == null || dismissing) return;
        dismissing = true;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        animateContent(false, () -> {
            Activity activity = findActivity(getContext());
            if (activity != null && savedSoftInputMode != -1) {
                activity.getWindow().setSoftInputMode(savedSoftInputMode);
                savedSoftInputMode = -1;
            }
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void animateContent(boolean in, Runnable end) {
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
        if (in) setAlpha(0f);
        animate().alpha(in ? 1f : 0f).setDuration(ANIMATION_MS).start();
        if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            if (in) {
                contentContainer.setScaleX(0.85f);
                contentContainer.setScaleY(0.85f);
            }
            contentContainer.animate().scaleX(in ? 1f : 0.85f).scaleY(in ? 1f : 0.85f)
                    .setDuration(ANIMATION_MS).withEndAction(end).start();
        } else {
            // Slide from below the bottom edge; the content's height is only known after layout.
            if (in) contentContainer.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            contentContainer.animate().translationY(in ? 0f : contentContainer.getHeight())
                    .setDuration(ANIMATION_MS).withEndAction(end).start();
        }
    }

    private void openSoftInput() {
        EditText editText = findEditText(contentContainer);
        if (editText == null) return;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
