package com.sollerio.gtmccloud.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full-screen layouts do not shrink when the soft keyboard opens (Android issue 5497), so text
 * fields near the bottom end up under the keyboard. This sets the view's height to the visible
 * part of the window each time that part changes.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final int originalHeight;

    public AndroidBug5497Workaround(View view) {
        mChildOfContent = view;
        originalHeight = view.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : view.getLayoutParams().height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious && mChildOfContent.getLayoutParams() != null) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                int[] location = new int[2];
                mChildOfContent.getLocationOnScreen(location);
                params.height = usableHeightNow - location[1];
            } else {
                // keyboard probably just became hidden
                params.height = originalHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
