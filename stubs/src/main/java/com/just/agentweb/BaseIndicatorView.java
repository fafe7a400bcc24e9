// Stand-in for AgentWeb (not served here): base of the page-load indicator drawn above the WebView.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseIndicatorView extends FrameLayout {

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** newProgress is 0..100; subclasses draw it. */
    public void setProgress(int newProgress) {
    }

    /** Where the indicator goes in the frame around the WebView: a 3 dp strip at the top by default. */
    public LayoutParams offerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density));
    }
}
