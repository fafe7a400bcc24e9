/*
 * Turns touches on one view into a click, a long click, or a drag that moves the view inside its
 * parent. The constructor installs the touch listener itself, so a later setOnTouchListener on the
 * view replaces it. ACTION_DOWN resets the shared dragging and longClicked flags and schedules
 * longClickRun. Moving past the touch slop cancels that runnable and switches to dragging. Lifting
 * or cancelling ends the gesture and reports it to the matching listener.
 */
package com.sollerio.gtmccloud.widget.catalog.notes_view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a view be dragged inside its parent. A touch that does not move is a click (or, held, a
 * long click) handed to the given listeners; a drag moves the view and ends with
 * DrayListener.onDrayFinish, after which the view's getLeft()/getTop() give its new place.
 */
public class DragViewUtil {
    private final View view;
    private final View.OnClickListener onClickListener;
    private final View.OnLongClickListener onLongClickListener;
    private DrayListener drayListener;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean longClicked;
    private final Runnable longClickRun;

    @SuppressLint("ClickableViewAccessibility")
    public DragViewUtil(View view, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        this.view = view;
        this.onClickListener = onClickListener;
        this.onLongClickListener = onLongClickListener;
        // Runs on the view's handler after the long-press timeout. The listener's return value is
        // stored: true makes the gesture ignore later moves, so neither a drag nor a click
        // follows. False lets ACTION_UP still deliver a click.
        longClickRun = () -> {
            if (this.onLongClickListener != null) {
                longClicked = this.onLongClickListener.onLongClick(this.view);
            }
        };
        view.setOnTouchListener(this::onTouch);
    }

    /**
     * Optional, and it may be set or cleared at any time, since each callback is checked for null.
     */
    public void setDrayListener(DrayListener drayListener) {
        this.drayListener = drayListener;
    }

    private boolean onTouch(View v, MotionEvent event) {
        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Positions are in the view's own units; after each move the finger is back at
                // (downX, downY) in them.
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                longClicked = false;
                // Keeps a scrolling parent from taking over the gesture once the finger starts
                // moving.
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                v.postDelayed(longClickRun, ViewConfiguration.getLongPressTimeout());
                if (drayListener != null) {
                    drayListener.onTouchDown(v);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (longClicked) {
                    return true;
                }
                // The deltas are truncated to whole pixels because the offset calls take ints.
                int dx = (int) (event.getX() - downX);
                int dy = (int) (event.getY() - downY);
                // The slop test runs only until a drag begins. With a slop of 8, a 5 px move keeps
                // the touch a possible click, while a 12 px move starts the drag and cancels the
                // pending long click.
                if (!dragging && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    dragging = true;
                    v.removeCallbacks(longClickRun);
                }
                if (dragging) {
                    // offsetLeftAndRight and offsetTopAndBottom change only the current bounds,
                    // not the layout params, so a later layout pass places the view by its params
                    // again.
                    v.offsetLeftAndRight(dx);
                    v.offsetTopAndBottom(dy);
                }
                return true;
            // A drag ends with onDrayFinish and never with a click. A touch that did not move
            // becomes a click unless a long click returned true.
            case MotionEvent.ACTION_UP:
                v.removeCallbacks(longClickRun);
                if (dragging) {
                    if (drayListener != null) {
                        drayListener.onDrayFinish(v);
                    }
                } else if (!longClicked && onClickListener != null) {
                    onClickListener.onClick(v);
                }
                return true;
            // A cancelled drag is reported like a finished one, but a cancel never produces a
            // click.
            case MotionEvent.ACTION_CANCEL:
                v.removeCallbacks(longClickRun);
                if (dragging && drayListener != null) {
                    drayListener.onDrayFinish(v);
                }
                return true;
            default:
                return true;
        }
    }

    public interface DrayListener {
        void onDrayFinish(View v);

        void onTouchDown(View v);
    }
}
