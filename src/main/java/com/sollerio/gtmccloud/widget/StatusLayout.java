package com.sollerio.gtmccloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;

/**
 * Lies over a content view and shows one state at a time: loading (a spinner), content (nothing of
 * its own, so the view below shows), empty (a message) or retry (a tappable prompt that calls the
 * retry listener). It starts in the content state.
 */
public class StatusLayout extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetry();
    }

    private final ProgressBar loadingView;
    private final TextView emptyView;
    private final TextView retryView;
    private OnRetryClickListener onRetryClickListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = new TextView(context);
        retryView = new TextView(context);
        retryView.setText(R.string.Title_ask_for_again);
        retryView.setOnClickListener(v -> {
            if (onRetryClickListener != null)
                onRetryClickListener.onRetry();
        });
        for (View v : new View[]{loadingView, emptyView, retryView}) {
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        showContent();
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty(String text) {
        emptyView.setText(text);
        show(emptyView);
    }

    public void showRetry() {
        show(retryView);
    }

    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        retryView.setVisibility(state == retryView ? VISIBLE : GONE);
    }
}
