/*
 * A pre-draw listener on the source view's tree invalidates this view whenever the source is
 * dirty. onDraw then draws the source, offset by both views' window positions, into a bitmap at
 * 1/8 size. It box-blurs that bitmap on the calling thread and draws it scaled back up.
 */
package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows a blurred copy of the part of another view (the blurred view) that lies under it, redrawn
 * whenever that view changes.
 */
public class BlurringView extends View {
    /**
     * Each side shrinks eightfold, so a 400x240 view gives a 50x30 bitmap, and radius 10 there
     * spans about 80 screen pixels.
     */
    private static final int DOWN_SCALE_FACTOR = 8;
    /**
     * Bitmap filtering smooths the eightfold upscale instead of showing blocky pixels.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] selfLocation = new int[2];
    private final int[] sourceLocation = new int[2];
    private View blurredView;
    private Bitmap bitmap;

    /**
     * Redraws only when the source needs redrawing; returning true lets the frame go on.
     */
    private final ViewTreeObserver.OnPreDrawListener sourceWatcher = () -> {
        if (blurredView != null && blurredView.isDirty()) {
            invalidate();
        }
        return true;
    };

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the listener from the old source to the new one, so only the current source triggers
     * redraws; with null, onDraw draws nothing.
     */
    public void blurredView(View view) {
        if (blurredView != null) {
            blurredView.getViewTreeObserver().removeOnPreDrawListener(sourceWatcher);
        }
        blurredView = view;
        if (view != null) {
            view.getViewTreeObserver().addOnPreDrawListener(sourceWatcher);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int width = Math.max(1, getWidth() / DOWN_SCALE_FACTOR);
        int height = Math.max(1, getHeight() / DOWN_SCALE_FACTOR);
        // The bitmap is kept between frames and replaced only when the view's size changes.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Clearing to transparent keeps areas the source does not cover from showing the previous
        // frame.
        bitmap.eraseColor(0);
        getLocationInWindow(selfLocation);
        blurredView.getLocationInWindow(sourceLocation);
        Canvas small = new Canvas(bitmap);
        small.scale(1f / DOWN_SCALE_FACTOR, 1f / DOWN_SCALE_FACTOR);
        // The translate comes after the scale, so it is in full-size pixels: a source at y 0 under
        // a view at y 300 shifts up 300.
        small.translate(sourceLocation[0] - selfLocation[0], sourceLocation[1] - selfLocation[1]);
        blurredView.draw(small);
        // The blur runs here on the UI thread, so its cost grows with the view's area.
        Blur.boxBlur(bitmap, BlurConfig.DEFAULT_RADIUS);
        canvas.save();
        // save and restore keep the upscale from affecting later drawing on this canvas.
        canvas.scale(DOWN_SCALE_FACTOR, DOWN_SCALE_FACTOR);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }
}
