/*
 * Shows a row of images in a horizontal scroll view that advances by one image every two seconds
 * and wraps back to the start. Before the view is attached, the caller sets its size, the image
 * sources and how many images fit across the width. Attaching builds the row, installs a scroll
 * listener that keeps the current index matched to manual scrolling, and starts the timer.
 * Touches, window focus changes and detaching pause, resume or stop the timer, and tapping an
 * image opens it in a full-screen preview.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.widget.overscroll.OverScrollDecoratorHelper;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:可自動滑動圖集類
 */

public class HorizontalAutoScrollView extends HorizontalScrollView {
    /**
     * Holds a single null element until setImagePaths replaces it.
     */
    private Object[] res = new Object[1];
    /**
     * Must be positive because the cell width divides by it.
     */
    private int division_num = 3;//默认分成3划
    private Handler handler = new Handler();
    private LinearLayout layout;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Index of the image at the left edge, shared by the timer and the scroll listener.
     */
    int position = 0;
    int delayMillis = 2000;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each step moves by one cell; a width of 900 with division_num 3 gives 300 px.
            int w = width / division_num;
            // Wraps once the last cell is visible: with 5 images shown 3 at a time, positions run
            // 0, 1, 2 and then return to 0.
            if (position >= res.length - division_num) {
                position = 0;
            } else {
                position++;
            }
            // Animates scrollX to the target over 500 ms rather than jumping.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(HorizontalAutoScrollView.this, "scrollX", w * position);
            objectAnimator.setDuration(500);
            objectAnimator.start();
            // Reschedules itself, so the loop continues until its callbacks are removed.
            handler.postDelayed(this, delayMillis);
        }
    };

    public HorizontalAutoScrollView(Context context) {
        super(context, null);
    }

    public HorizontalAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The row is built on attach rather than in the constructor because size and images are
        // set after construction.
        init();
        setHorizontalScrollBarEnabled(false);
        setFocusable(false);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener = () -> {
            int scrollX = getScrollX();
            int w = width / division_num;
            // Integer division snaps a manual scroll to a cell: scrollX 650 with 300 px cells
            // gives position 2, so the next tick continues from there.
            position = scrollX / w;
        });
        //延遲0.5秒初始化
        handler.postDelayed(runnable, 500);
    }

    private void init() {
        OverScrollDecoratorHelper.setUpOverScroll(this);
        layout = new LinearLayout(getContext());
        layout.setId(View.generateViewId());
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, height);
        layout.setLayoutParams(llp);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout);
        addImageView();
    }

    private void addImageView() {
        for (int i = 0; i < res.length; i++) {
            Object data = res[i];
            ImageView imageView = new ImageView(getContext());
            imageView.setId(View.generateViewId());
            // Each image takes one cell width and the full height.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width / division_num, height));
            layout.addView(imageView);
            showImage(imageView, data);
            // data is captured separately on each pass, so every image previews its own source.
            imageView.setOnClickListener(v -> {
                List<UserViewInfo> datas = new ArrayList<>();
                Rect bounds = new Rect();
                // The visible rectangle is moved up by 52 dp and then passed to the preview as the
                // image's starting bounds.
                v.getGlobalVisibleRect(bounds, new Point(0, -UtilTool.dp2px(getContext(), 52)));
                bounds.offset(0, -UtilTool.dp2px(getContext(), 52));
                UserViewInfo viewInfo = new UserViewInfo(bounds, data.toString(), "", false, false, "");
                datas.add(viewInfo);
                // The context is cast to Activity, so the view must be created with an Activity
                // context.
                GPreviewBuilder.from((Activity) getContext())
                        .setData(datas)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });
        }
    }

    private void showImage(ImageView imageView, Object data) {
        Glide.with(this).load(data).into(imageView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Removing before posting ensures that only one timer chain runs.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 300);
        } else {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
        // Both are cleared after the callbacks are removed, which ends the timer for good.
        handler = null;
        runnable = null;
    }

    private int width;
    private int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A finger down pauses auto-scroll and shows the scrollbar while the user drags.
                setHorizontalScrollBarEnabled(true);
                handler.removeCallbacks(runnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setHorizontalScrollBarEnabled(false);
                // Resumes after half the interval, 1000 ms.
                handler.postDelayed(runnable, delayMillis / 2);
                break;
        }
        Log.e("getPointerCount", ev.getPointerCount() + "");
        return super.onTouchEvent(ev);
    }

    /**
     * Read only when the row is built on attach, so it must be set before then.
     */
    public void setImagePaths(Object[] res) {
        this.res = res;
    }

    public void setDivision_num(int division_num) {
        this.division_num = division_num;
    }
}
