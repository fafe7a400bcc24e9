package me.yokeyword.fragmentation_swipeback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Stand-in for Fragmentation's swipe-back module (not served here): attachToSwipeBack() wraps the
 * fragment's view so that a drag from the left edge moves it to the right, showing the fragment
 * below; let go past a third of the width (or flung right) it leaves and the fragment is popped,
 * otherwise it slides back.
 */
public class SwipeBackFragment extends SupportFragment {

    protected View attachToSwipeBack(View view) {
        return new SwipeBackLayout(requireContext(), view);
    }

    /** Shows or hides again the view of the fragment this one was started over. */
    private void showPrevious(boolean show) {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        int i = fragments.indexOf(this);
        for (i--; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.getView() != null) {
                if (f.isHidden()) f.getView().setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }

    /**
     * Nothing is drawn over the fragment below during the drag, unlike the library's
     * SwipeBackLayout, which draws an edge shadow and a scrim.
     */
    private class SwipeBackLayout extends FrameLayout {
        private final View content;
        private final ViewDragHelper dragHelper;

        SwipeBackLayout(Context context, View content) {
            super(context);
            this.content = content;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return false;
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    dragHelper.captureChildView(SwipeBackLayout.this.content, pointerId);
                }

                @Override
                public void onViewCaptured(View capturedChild, int activePointerId) {
                    showPrevious(true);
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    boolean leave = xvel > 0 || releasedChild.getLeft() > getWidth() / 3;
                    dragHelper.settleCapturedViewAt(leave ? getWidth() : 0, 0);
                    postOnAnimation(settle);
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    if (state != ViewDragHelper.STATE_IDLE) return;
                    if (SwipeBackLayout.this.content.getLeft() >= getWidth()) {
                        post(SwipeBackFragment.this::popWithoutAnimation);
                    } else {
                        showPrevious(false);
                    }
                }
            });
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        private final Runnable settle = new Runnable() {
            @Override
            public void run() {
                if (dragHelper.continueSettling(false)) {
                    postOnAnimation(this);
                }
            }
        };
    }
}
