package com.sollerio.gtmccloud.widget.catalog.drawableview.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Draws pen strokes, each in its own colour and width, in canvas units.
 */
public class PathDrawer {
    private final Paint paint;

    public PathDrawer() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Draws every stored path, then the path being drawn (when it is not one of them yet); with
     * isEraser the latter is the eraser's trail and is drawn as a light grey line.
     */
    public void onDraw(Canvas canvas, SerializablePath currentPath, ArrayList<SerializablePath> paths, boolean isEraser) {
        if (paths != null) {
            for (SerializablePath path : paths) {
                draw(canvas, path, path.getColor());
            }
        }
        if (currentPath != null && (paths == null || !paths.contains(currentPath))) {
            draw(canvas, currentPath, isEraser ? Color.argb(96, 128, 128, 128) : currentPath.getColor());
        }
    }

    private void draw(Canvas canvas, SerializablePath path, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(path.getWidth());
        ArrayList<float[]> points = path.getPathPoints();
        if (points.size() == 1) {
            // A tap leaves a single point, which a path does not show: draw it as a dot.
            canvas.drawPoint(points.get(0)[0], points.get(0)[1], paint);
        } else {
            canvas.drawPath(path, paint);
        }
    }
}
