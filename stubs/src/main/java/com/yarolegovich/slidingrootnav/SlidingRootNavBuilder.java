package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SlidingRootNav (not served here): inject() puts the menu layout under the activity's
 * content view. Dragging the content sideways, or openMenu(), moves it up to the drag distance (dp)
 * away from the menu's side while it shrinks to the root scale and rises by the elevation and the Y
 * translation (dp); closeMenu() brings it back. While the menu is open a tap on the content closes
 * it, and the content's own views get no touches unless withContentClickableWhenMenuOpened(true).
 * The open state is kept in the activity's saved state and read back from withSavedState().
 */
public class SlidingRootNavBuilder {
    private static final String KEY_OPENED = "slidingrootnav_stand_in:opened";

    private final Activity activity;
    private int dragDistanceDp = 180;
    /**
     * The scale defaults to 1f, so the content does not shrink unless withRootViewScale is called;
     * SlidingRootNav's default is 0.65f.
     */
    private float rootViewScale = 1f;
    /**
     * The elevation defaults to 0 here; SlidingRootNav defaults it to 8dp.
     */
    private int rootViewElevationDp;
    private int rootViewYTranslationDp;
    private SlideGravity gravity = SlideGravity.LEFT;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private Bundle savedState;
    private int menuLayoutRes;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        dragDistanceDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        rootViewElevationDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        rootViewYTranslationDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        contentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withSavedState(Bundle state) {
        savedState = state;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResId) {
        menuLayoutRes = layoutResId;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        NavLayout layout = new NavLayout(activity, content);
        layout.addView(LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false), 0);
        contentParent.addView(layout);
        layout.opened = savedState != null ? savedState.getBoolean(KEY_OPENED, menuOpened) : menuOpened;
        activity.getApplication().registerActivityLifecycleCallbacks(new StateKeeper(layout));
        return layout;
    }

    private class NavLayout extends FrameLayout implements SlidingRootNav {
        private final View content;
        private final ViewDragHelper dragHelper;
        private final float density;
        boolean opened;
        private int contentLeft;
        private boolean positioned;
        private boolean dragging;

        NavLayout(Context context, View content) {
            super(context);
            this.content = content;
            density = context.getResources().getDisplayMetrics().density;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return child == NavLayout.this.content;
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    int distance = openLeft();
                    return Math.max(Math.min(0, distance), Math.min(left, Math.max(0, distance)));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return dragDistance();
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    contentLeft = left;
                    transformContent();
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    float towardsOpen = gravity == SlideGravity.LEFT ? xvel : -xvel;
                    boolean open = towardsOpen > 0 || (towardsOpen == 0 && progress() > 0.5f);
                    dragHelper.settleCapturedViewAt(open ? openLeft() : 0, releasedChild.getTop());
                    ViewCompat.postOnAnimation(NavLayout.this, settle);
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    if (state != ViewDragHelper.STATE_IDLE) {
                        if (!dragging) {
                            dragging = true;
                            for (DragStateListener l : dragStateListeners) l.onDragStart();
                        }
                    } else if (dragging) {
                        dragging = false;
                        opened = contentLeft == openLeft();
                        for (DragStateListener l : dragStateListeners) l.onDragEnd(opened);
                    }
                }
            });
        }

        private int dragDistance() {
            return Math.round(dragDistanceDp * density);
        }

        private int openLeft() {
            return gravity == SlideGravity.LEFT ? dragDistance() : -dragDistance();
        }

        private float progress() {
            return Math.abs(contentLeft) / (float) dragDistance();
        }

        private void transformContent() {
            float progress = progress();
            float scale = 1f - progress * (1f - rootViewScale);
            content.setScaleX(scale);
            content.setScaleY(scale);
            content.setTranslationY(progress * rootViewYTranslationDp * density);
            ViewCompat.setElevation(content, progress * rootViewElevationDp * density);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (!positioned) {
                positioned = true;
                contentLeft = opened ? openLeft() : 0;
                transformContent();
            }
            // A new layout puts the content back at 0; keep it where the menu has it.
            content.offsetLeftAndRight(contentLeft);
        }

        @Override
        public boolean isMenuOpened() {
            return opened;
        }

        @Override
        public void openMenu() {
            settleTo(openLeft());
        }

        @Override
        public void closeMenu() {
            settleTo(0);
        }

        private void settleTo(int left) {
            if (dragHelper.smoothSlideViewTo(content, left, content.getTop())) {
                ViewCompat.postOnAnimation(this, settle);
            }
        }

        private final Runnable settle = new Runnable() {
            @Override
            public void run() {
                if (dragHelper.continueSettling(false)) {
                    ViewCompat.postOnAnimation(NavLayout.this, this);
                }
            }
        };

        private boolean touchOnContent(MotionEvent ev) {
            return ev.getX() >= content.getLeft() && ev.getX() < content.getRight();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev)
                    || (opened && !contentClickableWhenMenuOpened && touchOnContent(ev));
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            dragHelper.processTouchEvent(ev);
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && opened
                    && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE && touchOnContent(ev)) {
                closeMenu();
            }
            return true;
        }
    }

    /** Writes the open state into the activity's saved state, until the activity is destroyed. */
    private class StateKeeper implements Application.ActivityLifecycleCallbacks {
        private final NavLayout layout;

        StateKeeper(NavLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            if (a == activity) outState.putBoolean(KEY_OPENED, layout.isMenuOpened());
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }
    }
}
