/*
 * Draws a row of page dots for a ViewPager and a selected dot that slides from one to the next as
 * the pager scrolls. attachToViewpager registers this view as the pager's page listener and reads
 * the page count. onPageScrolled stores the left page and the fraction of the swipe, then redraws.
 * onDraw turns those two values into a stretched shape between neighbouring dots. Call
 * attachToViewpager after the adapter is set, because the count is read only there.
 */
package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Dot indicator for a ViewPager: one grey dot per page and a white dot that slides between them
 * while paging, stretched into a bezier drop between the two dots it joins.
 */
public class BezierBannerView extends View implements ViewPager.OnPageChangeListener {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Both sizes are in pixels, fixed at construction from 4dp and 16dp; spacing is the distance
     * between dot centres.
     */
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    /**
     * count comes from the adapter when the view is attached, so a later change in page count is
     * not shown until attachToViewpager is called again.
     */
    private int count;
    private int position;
    /**
     * position is the page left of the swipe and offset is 0..1 across it, both as reported by
     * onPageScrolled.
     */
    private float offset;

    public BezierBannerView(Context context) {
        this(context, null);
    }

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 16 * density;
        dotPaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.WHITE);
    }

    public void attachToViewpager(ViewPager viewPager) {
        // Unhooking the earlier pager leaves only one pager driving the dots.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        position = viewPager.getCurrentItem();
        offset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with 5 pages: radius 8, spacing 32, so the width is 4*32 + 16 = 144
        // plus padding. The max keeps a single dot's width when there are 0 pages.
        int w = (int) (Math.max(count - 1, 0) * spacing + 2 * radius) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pages nothing is drawn, and the selected dot is skipped too.
        if (count == 0) return;
        // This is the x of the first dot's centre, chosen so the whole row is centred in the
        // view's width.
        float start = (getWidth() - (count - 1) * spacing) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * spacing, cy, radius, dotPaint);
        }
        float from = start + position * spacing;
        // At rest only a full selected dot is drawn over the grey one.
        if (offset == 0) {
            canvas.drawCircle(from, cy, radius, selectedPaint);
            return;
        }
        // The leading edge moves in the first half of the swipe, the trailing edge in the second,
        // so the dot stretches over the gap and shrinks back into the next dot.
        float head = from + spacing * Math.min(1f, offset * 2);
        // Example: at offset 0.25, head is half a spacing ahead and tail has not moved. At 0.75,
        // head sits on the next dot and tail is half a spacing along.
        float tail = from + spacing * Math.max(0f, offset * 2 - 1);
        // The waist is a full radius at each end of the swipe and half a radius at offset 0.5,
        // where sin is 1.
        float waist = radius * (1 - 0.5f * (float) Math.sin(Math.PI * offset));
        canvas.drawCircle(tail, cy, radius, selectedPaint);
        canvas.drawCircle(head, cy, radius, selectedPaint);
        float mid = (tail + head) / 2;
        path.reset();
        // Top and bottom edges are quadratic curves pulled toward cy∓waist, so the bridge between
        // the two circles narrows in the middle.
        path.moveTo(tail, cy - radius);
        path.quadTo(mid, cy - waist, head, cy - radius);
        path.lineTo(head, cy + radius);
        path.quadTo(mid, cy + waist, tail, cy + radius);
        path.close();
        canvas.drawPath(path, selectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Storing the raw values is enough, because onDraw derives all of the geometry from them.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
