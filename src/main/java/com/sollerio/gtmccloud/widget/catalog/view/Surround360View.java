/*
 * Shows a sequence of images as a turnable object in a single image view: it advances once a
 * second and can be stepped forward or back by a horizontal drag. The timer and the touch handler
 * share one index, and Glide loads the image at that index. A touch pauses the cycle. A tap that
 * moves less than 10 px opens the current image in a full-screen preview, while a release after a
 * drag or a cancel resumes the cycle. setImagePaths must run before the first tick, because the
 * index wraps by the array length.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * stage: 一种环形查看方式
 */

public class Surround360View extends AppCompatImageView implements View.OnTouchListener {
    private Object res[];
    private int width;
    private int height;
    private int position = 0;
    /**
     * X position of the last image step; drag distance is measured from here.
     */
    private float datumX = 0;
    /**
     * Drag distance in pixels per image step, derived from the image count.
     */
    private float distanceThreshold;
    private Handler handler = new Handler();
    /**
     * Down position, used to tell a tap from a drag.
     */
    float origin_x, origin_y;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            position++;
            // Wraps from the last image back to 0.
            position %= res.length;
            showImage();
            handler.postDelayed(runnable, 1000);
        }
    };

    public Surround360View(Context context) {
        super(context, null);
        setOnTouchListener(this);
        // Only this constructor starts the cycle; post runs the first tick after the current
        // message, so setImagePaths can still be called first.
        handler.post(runnable);
    }

    public Surround360View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                origin_x = motionEvent.getX();
                origin_y = motionEvent.getY();
                // Each drag step is measured from the down point until the first step moves this
                // datum.
                datumX = motionEvent.getX();
                handler.removeCallbacks(runnable);
                break;
            case MotionEvent.ACTION_UP:
                int distanceX = (int) (motionEvent.getX() - origin_x);
                int distanceY = (int) (motionEvent.getY() - origin_y);
                // a tap (no real movement) opens the preview
                if (Math.abs(distanceX) < 10 && Math.abs(distanceY) < 10) {
                    List<UserViewInfo> datas = new ArrayList<>();
                    Rect bounds = new Rect();
                    view.getGlobalVisibleRect(bounds, new Point(0, -UtilTool.dp2px(getContext(), 52)));
                    bounds.offset(0, -UtilTool.dp2px(getContext(), 52));
                    UserViewInfo viewInfo = new UserViewInfo(bounds, res[position].toString(), "", false, false, "");
                    datas.add(viewInfo);
                    GPreviewBuilder.from((Activity) getContext())
                            .setData(datas)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                    // Returns before reposting, so the cycle stays paused after a tap.
                    return true;
                }
                handler.post(runnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.post(runnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal movement since the last step.
                float distance = motionEvent.getX() - datumX;
                if (Math.abs(distance) > distanceThreshold) {
                    // Dragging right steps back. With 36 images the threshold is 1024/180 = 5, so
                    // a 12 px drag right at position 2 gives 2 - 2.4 = -0.4, which truncates to 0.
                    position = (int) (position - (distance / distanceThreshold));
                    // Adds whole array lengths until the index is non-negative; -3 with 10 images
                    // becomes 7.
                    while (position < 0) {
                        position += res.length;
                    }
                    position = position % res.length;
                    showImage();
                    // Resetting the datum makes the next step relative to this one, not to the
                    // down point.
                    datumX = motionEvent.getX();
                    return true;
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private void showImage() {
        Glide.with(this).load(res[position]).into(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            handler.removeCallbacks(runnable);
            // Removing before posting ensures only one timer chain runs; the cycle resumes 300 ms
            // after focus returns.
            handler.postDelayed(runnable, 300);
        } else {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
        handler = null;
        // Cleared after the callbacks are removed, which ends the cycle for good.
        runnable = null;
    }

    public void setImagePaths(Object[] res) {
        this.res = res;
        // Integer division: with 8 images, 1024/40 gives 25 px per step.
        this.distanceThreshold = 1024 / (res.length * 5);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
