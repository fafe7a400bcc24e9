/*
 * Draws its own round box in onDraw from the checked flag and a reusable Path. setChecked stores
 * the flag and invalidates to redraw. Only the built-in click listener passes animate=true.
 */
package com.sollerio.gtmccloud.message.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box: a grey ring when unchecked, a filled blue disc with a white tick when checked.
 * A tap toggles it while it is clickable.
 */
public class SmoothCheckBox extends View {
    private static final int COLOR_CHECKED = 0xFF6495ED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting another click listener on this view replaces this one and stops the toggle.
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Changes made from code never animate.
        setChecked(checked, false);
    }

    /**
     * animate: a newly checked box grows from half its size.
     */
    public void setChecked(boolean checked, boolean animate) {
        boolean changed = this.checked != checked;
        this.checked = checked;
        // Only a change to checked grows the box; unchecking, or setting the same value, just
        // redraws.
        if (animate && changed && checked) {
            setScaleX(0.5f);
            setScaleY(0.5f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 25 dp; resolveSize keeps it unless the parent forces or caps the size.
        int size = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the smaller side so the circle fits a view that is not square; the stroke is 1/12
        // of that side.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, stroke = size / 12f;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, size / 2f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            tick.reset();
            // The tick's points are fractions of size around the centre, so it scales with the
            // view.
            tick.moveTo(cx - size * 0.25f, cy);
            tick.lineTo(cx - size * 0.07f, cy + size * 0.18f);
            tick.lineTo(cx + size * 0.25f, cy - size * 0.17f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            // The radius is reduced by one full stroke, so the ring, which extends half a stroke
            // on each side of its path, stays inside the view.
            canvas.drawCircle(cx, cy, size / 2f - stroke, paint);
        }
    }
}
