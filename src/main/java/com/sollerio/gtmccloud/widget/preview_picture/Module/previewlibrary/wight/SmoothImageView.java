/*
 * Animates a picture between its thumbnail's place on screen and its full place, and lets the user
 * drag it down to close. transformIn and transformOut both call thumbTransform for the scale and
 * translation that lay the fitted picture over the thumbnail. If that cannot be worked out, they
 * fall back to a fade. onTouchEvent moves and shrinks the view while a downward drag lasts and
 * reports progress to the drag listener. The duration is static, so every instance shares it.
 */
package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen picture that zooms in from its thumbnail's place on screen and back out to it, and
 * can be dragged down to close.
 */
public class SmoothImageView extends AppCompatImageView {

    /**
     * In the code shown, both transforms call this with true once their animation ends.
     */
    public interface onTransformListener {
        void onTransformCompleted(boolean isFinish);
    }

    public interface OnDragListener {
        /** alpha 1 (not moved) .. 0 (dragged a full height down): how much background to keep. */
        void onDrag(float alpha);

        /** exit: dragged far enough to close; otherwise the picture went back. */
        void onDragEnd(boolean exit);
    }

    /**
     * Shared by every instance: setDuration affects zooms and the drag snap-back in all views made
     * after and before the call.
     */
    private static int duration = 300;
    /**
     * Screen coordinates, compared with getLocationOnScreen in thumbTransform.
     */
    private Rect thumbRect;
    private OnDragListener dragListener;
    private final int touchSlop;
    /**
     * Raw screen coordinates are used so that moving this view during the drag does not shift the
     * starting point.
     */
    private float downX, downY;
    private boolean dragging;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Length in ms of the zoom-in/out animations. */
    public static void setDuration(int duration) {
        SmoothImageView.duration = duration;
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    /** null: no dragging. */
    public void setOnDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void transformIn(final onTransformListener listener) {
        float[] t = thumbTransform();
        ViewPropertyAnimator animator;
        // The view jumps to the thumbnail's place, then animates back to identity.
        if (t != null) {
            setScaleX(t[0]);
            setScaleY(t[0]);
            setTranslationX(t[1]);
            setTranslationY(t[2]);
            animator = animate().scaleX(1).scaleY(1).translationX(0).translationY(0);
        } else {
            // Without a thumbnail transform, the view fades in from fully transparent instead.
            setAlpha(0f);
            animator = animate().alpha(1f);
        }
        animator.setDuration(duration).withEndAction(() -> {
            if (listener != null) listener.onTransformCompleted(true);
        });
    }

    public void transformOut(final onTransformListener listener) {
        float[] t = thumbTransform();
        // The reverse of transformIn: shrink onto the thumbnail, or fade to transparent.
        ViewPropertyAnimator animator = t != null
                ? animate().scaleX(t[0]).scaleY(t[0]).translationX(t[1]).translationY(t[2])
                : animate().alpha(0f);
        animator.setDuration(duration).withEndAction(() -> {
            if (listener != null) listener.onTransformCompleted(true);
        });
    }

    /**
     * Scale and translation that put the shown picture over its thumbnail; null when there is no
     * thumbnail, no picture yet or no layout.
     */
    private float[] thumbTransform() {
        Drawable d = getDrawable();
        if (thumbRect == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        // The parent is not moved, so its place plus our offset is where we sit untransformed.
        int[] loc = new int[2];
        ((View) getParent()).getLocationOnScreen(loc);
        float centerX = loc[0] + getLeft() + getWidth() / 2f;
        float centerY = loc[1] + getTop() + getHeight() / 2f;
        // fit is the scale at which the whole picture fits inside the view. Example: a 1080x1920
        // view and a 540x960 picture give fit 2.
        float fit = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        // Continuing the example, a 200x300 thumbnail gives max(200/1080, 300/1920) ≈ 0.185. Max
        // makes the picture cover the thumbnail in both directions.
        float scale = Math.max(thumbRect.width() / (d.getIntrinsicWidth() * fit),
                thumbRect.height() / (d.getIntrinsicHeight() * fit));
        // Scaling pivots on the view's centre by default, so the translation only has to move that
        // centre onto the thumbnail's centre.
        return new float[]{scale, thumbRect.exactCenterX() - centerX, thumbRect.exactCenterY() - centerY};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener, dragging is off and touches behave as in the base image view.
        if (dragListener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                // The base class still sees the down so a tap can work, and returning true keeps
                // the MOVE events coming.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A drag starts only when the move is downward, past the touch slop, and more
                // vertical than horizontal.
                if (!dragging && dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                    // Stops the parent (the pager) from taking the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A drag is no tap.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Example: a 600px drag in a 1200px-high view gives f 0.5, so scale 0.75 and
                    // alpha 0.5 are passed to onDrag.
                    float f = Math.min(Math.max(dy, 0) / getHeight(), 1f);
                    setTranslationX(dx);
                    setTranslationY(Math.max(dy, 0));
                    setScaleX(1 - f / 2);
                    setScaleY(1 - f / 2);
                    dragListener.onDrag(1 - f);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a real UP past a sixth of the height closes; 200px in a 1200px-high
                    // view. A CANCEL always returns the picture.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && getTranslationY() > getHeight() / 6f) {
                        dragListener.onDragEnd(true);
                    } else {
                        animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(duration);
                        dragListener.onDragEnd(false);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
