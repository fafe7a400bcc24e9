// Stand-in for HappyBubble (not served here): a dialog drawn as a speech bubble next to the clicked view,
// its arrow pointing at the view's centre.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    /** The side of the clicked view the bubble goes to. */
    public enum Position {
        /**
         * Only TOP and BOTTOM exist here; HappyBubble's Position also has LEFT and RIGHT, which
         * place the bubble beside the clicked view.
         */
        TOP, BOTTOM
    }

    private final BubbleDrawable bubble;
    private Position position = Position.BOTTOM;
    private View clickedView;
    private Auto auto;
    private boolean calBar;
    private boolean throughEvent;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new BubbleDrawable(context.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setPosition(Position... positions) {
        if (positions.length > 0) position = positions[0];
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setClickedView(View view) {
        clickedView = view;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T autoPosition(Auto auto) {
        this.auto = auto;
        return (T) this;
    }

    /** true: the window's y offset leaves out the status bar, as the system places dialogs below it. */
    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T calBar(boolean calBar) {
        this.calBar = calBar;
        return (T) this;
    }

    /** throughEvent: touches outside reach the window below; cancelable: a touch outside closes the bubble. */
    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setThroughEvent(boolean throughEvent, boolean cancelable) {
        this.throughEvent = throughEvent;
        setCanceledOnTouchOutside(cancelable);
        return (T) this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setBackgroundDrawable(bubble);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (throughEvent) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (clickedView != null) place(window);
        super.show();
    }

    private void place(Window window) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        View decor = window.getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        int width = decor.getMeasuredWidth();
        int height = decor.getMeasuredHeight();
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int top = location[1];
        int bottom = top + clickedView.getHeight();
        boolean below = position == Position.BOTTOM;
        if (auto == Auto.UP_AND_DOWN) {
            int spaceBelow = metrics.heightPixels - bottom;
            below = spaceBelow >= height || spaceBelow >= top;
        }
        int centerX = location[0] + clickedView.getWidth() / 2;
        int x = Math.max(0, Math.min(centerX - width / 2, metrics.widthPixels - width));
        int y = below ? bottom : top - height;
        if (calBar) {
            Rect frame = new Rect();
            clickedView.getWindowVisibleDisplayFrame(frame);
            y -= frame.top;
        }
        bubble.setArrow(below, centerX - x);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = Math.max(0, y);
        window.setAttributes(params);
    }

    /**
     * White rounded box with a triangle on the top or bottom edge. Room for the arrow is kept on both edges,
     * so the padding does not change when the side does.
     */
    private static class BubbleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float arrow, radius;
        private boolean arrowOnTop = true;
        private float arrowX = -1;

        BubbleDrawable(float density) {
            arrow = 8 * density;
            radius = 6 * density;
            paint.setColor(0xFFFFFFFF);
        }

        void setArrow(boolean onTop, float x) {
            arrowOnTop = onTop;
            arrowX = x;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            RectF box = new RectF(b.left, b.top + arrow, b.right, b.bottom - arrow);
            float x = arrowX < 0 ? b.centerX() : Math.max(box.left + radius + arrow, Math.min(arrowX, box.right - radius - arrow));
            path.reset();
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
            float edge = arrowOnTop ? box.top : box.bottom;
            float tip = arrowOnTop ? b.top : b.bottom;
            path.moveTo(x - arrow, edge);
            path.lineTo(x, tip);
            path.lineTo(x + arrow, edge);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean getPadding(Rect padding) {
            int pad = (int) radius;
            padding.set(pad, pad + (int) arrow, pad, pad + (int) arrow);
            return true;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
