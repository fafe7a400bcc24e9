package com.sollerio.gtmccloud.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chevron that morphs with a fraction: 0 points down (more), 1 points up (less), values between
 * flatten it. Used as the handle of bottom sheets.
 */
public class ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float fraction = 0f;
    private long animationDuration = 150;
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    /**
     * Moves the chevron to fraction (clamped to 0..1), sliding there when animate is true.
     */
    public void setFraction(float fraction, boolean animate) {
        float target = Math.max(0f, Math.min(1f, fraction));
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate && target != this.fraction) {
            animator = ValueAnimator.ofFloat(this.fraction, target);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(a -> {
                this.fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            this.fraction = target;
            invalidate();
        }
    }

    /**
     * Flips between pointing down and pointing up, animated.
     */
    public void switchState() {
        setFraction(fraction < 0.5f ? 1f : 0f, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft() + w * 0.2f;
        float right = getPaddingLeft() + w * 0.8f;
        float centerX = getPaddingLeft() + w / 2;
        float centerY = getPaddingTop() + h / 2;
        // tip offset: +h/6 below the wings at fraction 0, -h/6 above them at fraction 1
        float tip = (1 - 2 * fraction) * h / 6;
        paint.setStrokeWidth(Math.max(2f, h / 10));
        path.reset();
        path.moveTo(left, centerY - tip / 2);
        path.lineTo(centerX, centerY + tip / 2);
        path.lineTo(right, centerY - tip / 2);
        canvas.drawPath(path, paint);
    }
}
