/*
 * Records finger strokes as point lists in canvas units and draws them over whatever lies beneath.
 * Touch coordinates are divided by the scale on the way in, and the canvas is multiplied by it on
 * the way out, so the stored strokes do not change when the zoom changes. The pen builds one
 * stroke per gesture and commits it on lift. The eraser deletes whole committed strokes as soon as
 * its path comes near them. PathDrawer does the painting, and the listener hears of touch-down,
 * committed strokes, eraser lifts and undo. The measured size follows setCanvasSize and setScale.
 */
package com.sollerio.gtmccloud.widget.catalog.drawableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.PathDrawer;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

import java.util.ArrayList;

/**
 * A transparent canvas for pen strokes. Strokes are kept in canvas units (setCanvasSize) and shown
 * scaled by setScale. Mode 0 lets touches through, mode 1 draws with the config's pen, mode 2
 * erases the strokes the finger crosses.
 */
public class DrawableView extends View {
    private static final int MODE_PEN = 1;
    private static final int MODE_ERASER = 2;
    /**
     * Eraser reach around the finger, in dp.
     */
    private static final float ERASER_RADIUS_DP = 12;

    /**
     * The committed strokes. Listener callbacks receive this list itself, not a copy, so any
     * change a listener makes to it also changes what the view shows.
     */
    private ArrayList<SerializablePath> paths = new ArrayList<>();
    /**
     * The stroke under the finger, null between gestures. In eraser mode it is only a trail that
     * gets drawn and is never added to paths.
     */
    private SerializablePath currentPath;
    private DrawableViewConfig config = new DrawableViewConfig();
    private final PathDrawer pathDrawer = new PathDrawer();
    private final Paint boundsPaint = new Paint();
    private int canvasWidth;
    private int canvasHeight;
    private float scale = 1f;
    private int mode;
    private Listener listener;

    public DrawableView(Context context) {
        super(context);
        init();
    }

    public DrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setColor(Color.LTGRAY);
    }

    public void setConfig(DrawableViewConfig config) {
        this.config = config;
        invalidate();
    }

    public void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        requestLayout();
    }

    /**
     * Display pixels per canvas unit.
     */
    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given strokes (none for null). The view keeps its own list, so clearing it later
     * leaves the caller's list alone.
     */
    public void updatePaths(ArrayList<SerializablePath> list) {
        paths = list == null ? new ArrayList<>() : new ArrayList<>(list);
        currentPath = null;
        invalidate();
    }

    /**
     * Same as updatePaths; used by the note list.
     */
    public void updatePaths2(ArrayList<SerializablePath> list) {
        updatePaths(list);
    }

    public void clear() {
        paths = new ArrayList<>();
        currentPath = null;
        invalidate();
    }

    /**
     * Removes the last stroke.
     */
    public void undo() {
        if (!paths.isEmpty()) {
            // A stroke removed by undo is gone for good; there is no redo list.
            paths.remove(paths.size() - 1);
            invalidate();
        }
        // The listener is told even when there was nothing to remove.
        if (listener != null) {
            listener.onUndo(this, paths);
        }
    }

    /**
     * resolveSize caps the wanted size by the parent's limit. A canvas 800 wide at scale 1.5 asks
     * for 1200 pixels; under an at-most limit of 1000 it gets 1000.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size the view takes its canvas at the current scale.
        setMeasuredDimension(resolveSize((int) (canvasWidth * scale), widthMeasureSpec),
                resolveSize((int) (canvasHeight * scale), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The bounds rectangle and the strokes are both given in canvas units, so this single
        // scale maps them all to pixels.
        canvas.scale(scale, scale);
        if (config.isShowCanvasBounds()) {
            canvas.drawRect(0, 0, canvasWidth, canvasHeight, boundsPaint);
        }
        pathDrawer.onDraw(canvas, currentPath, paths, mode == MODE_ERASER);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any mode other than pen or eraser hands the event to the default handling, which lets it
        // reach views below.
        if (mode != MODE_PEN && mode != MODE_ERASER) {
            return super.onTouchEvent(event);
        }
        // The 12 dp reach converted into canvas units. At density 2 and scale 1.5 that is 24 px /
        // 1.5 = 16 units.
        float eraserRadius = ERASER_RADIUS_DP * getResources().getDisplayMetrics().density / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onDrawTouch(this);
                }
                // This keeps an enclosing scrolling or paging parent from taking over the gesture
                // midway through a stroke.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                currentPath = new SerializablePath();
                if (mode == MODE_PEN) {
                    currentPath.setColor(config.getStrokeColor());
                    currentPath.setWidth(config.getStrokeWidth());
                } else {
                    // The trail is drawn one reach wide on each side of the finger, which matches
                    // the area the eraser clears.
                    currentPath.setWidth(eraserRadius * 2);
                }
                addPoint(event.getX() / scale, event.getY() / scale, eraserRadius);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    break;
                }
                // Fast moves arrive with several points batched into one event. Dropping the
                // historical ones would make pen lines jagged and let the eraser jump over thin
                // strokes.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i) / scale, event.getHistoricalY(i) / scale, eraserRadius);
                }
                addPoint(event.getX() / scale, event.getY() / scale, eraserRadius);
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath == null) {
                    break;
                }
                SerializablePath done = currentPath;
                currentPath = null;
                // Only pen strokes are committed here. The eraser has already removed its strokes
                // point by point during the moves.
                if (mode == MODE_PEN) {
                    paths.add(done);
                    if (listener != null) {
                        listener.onPainted(this, paths);
                    }
                } else if (listener != null) {
                    listener.onEraserCleared(this, paths);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled pen stroke is simply dropped, but strokes the eraser removed stay
                // removed, so the listener still needs to hear about it.
                if (currentPath != null && mode == MODE_ERASER && listener != null) {
                    listener.onEraserCleared(this, paths);
                }
                currentPath = null;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true is what keeps the MOVE and UP events of this gesture coming to this view.
        return true;
    }

    private void addPoint(float x, float y, float eraserRadius) {
        currentPath.addPathPoints(new float[]{x, y});
        if (mode == MODE_ERASER) {
            // Walking the list backwards means a removal never shifts a stroke that has not been
            // checked yet.
            for (int i = paths.size() - 1; i >= 0; i--) {
                // Half the stroke's width is added, so grazing the edge of a thick line counts as
                // a hit. With reach 16 and width 10 the limit is 21.
                if (touches(paths.get(i), x, y, eraserRadius + paths.get(i).getWidth() / 2)) {
                    paths.remove(i);
                }
            }
        }
    }

    /**
     * Whether the stroke passes within reach of (x, y).
     */
    private static boolean touches(SerializablePath path, float x, float y, float reach) {
        ArrayList<float[]> points = path.getPathPoints();
        for (int i = 0; i < points.size(); i++) {
            float[] a = points.get(i);
            // The last point is paired with itself, giving a zero-length segment. A one-point
            // stroke is therefore tested as a dot.
            float[] b = i + 1 < points.size() ? points.get(i + 1) : a;
            float dx = b[0] - a[0];
            float dy = b[1] - a[1];
            float lengthSquared = dx * dx + dy * dy;
            // t is the projection of the finger onto the segment, clamped to its ends. For a =
            // (0,0), b = (10,0) and a finger at (15,3), t = 1.5 clamps to 1, the nearest point is
            // (10,0), and the squared distance is 34.
            float t = lengthSquared == 0 ? 0 : ((x - a[0]) * dx + (y - a[1]) * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            float px = a[0] + t * dx - x;
            float py = a[1] + t * dy - y;
            // Comparing squared distances avoids a square root.
            if (px * px + py * py <= reach * reach) {
                return true;
            }
        }
        return false;
    }

    public interface Listener {
        void onEraserCleared(DrawableView view, ArrayList<SerializablePath> paths);

        void onPainted(DrawableView view, ArrayList<SerializablePath> paths);

        void onDrawTouch(DrawableView view);

        void onUndo(DrawableView view, ArrayList<SerializablePath> paths);
    }
}
