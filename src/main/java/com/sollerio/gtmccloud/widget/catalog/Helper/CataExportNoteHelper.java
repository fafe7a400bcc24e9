/*
 * Renders one note as a 500 by 500 RGB_565 bitmap card: a grey header showing the page number,
 * above a light body that holds either wrapped text or drawn strokes. getTextBitMap and
 * getDrawBitMap paint in the same order: the header first, then the body background, then the
 * content. Each content step shifts the canvas 10 px right and 10 px below the header and restores
 * it afterward. RoundedRect builds the outline for both halves and chooses, corner by corner,
 * between a curve and a square corner.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.PathDrawer;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

import java.util.ArrayList;

public class CataExportNoteHelper {

    /**
     * Together these give a card height of topHeight + bottomHeight = 100 + 400 = 500 px, and
     * radius rounds only the outer corners of the card.
     */
    int width = 500;
    int topHeight = 100;
    int bottomHeight = 400;
    int radius = 40;


    public Bitmap getTextBitMap(int page, String text) {
        Bitmap bitmap = Bitmap.createBitmap(width, topHeight + bottomHeight, Bitmap.Config.RGB_565);
        Canvas myCanvas = new Canvas(bitmap);

        drawTop(myCanvas, page);
        drawBottomTitle(myCanvas);

        drawBottomText(myCanvas, text);


        return bitmap;

    }

    public Bitmap getDrawBitMap(int page, ArrayList<SerializablePath> paths) {
        Bitmap bitmap = Bitmap.createBitmap(width, topHeight + bottomHeight, Bitmap.Config.RGB_565);
        Canvas myCanvas = new Canvas(bitmap);

        drawTop(myCanvas, page);

        drawBottomTitle(myCanvas);

        drawBottomPath(myCanvas, paths);


        return bitmap;

    }


    private void drawBottomTitle(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xfffffaf4);
        // Only the bottom corners are rounded, so the body joins the square bottom edge of the
        // header without a gap.
        Path path = RoundedRect(0, topHeight, width, topHeight + bottomHeight, radius, radius, false, false, true, true);
        canvas.drawPath(path, paint);
    }

    private void drawBottomText(Canvas canvas, String text) {


        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        int fontSize = 44;
        textPaint.setTextSize(fontSize);
        canvas.save();
        canvas.translate(10, topHeight + 10);
        // Text wraps at width - 10 = 490 px. Lines that run past the 400 px body are drawn outside
        // the bitmap, and the canvas clips them.
        StaticLayout layout = new StaticLayout(text, textPaint, width - 10, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        layout.draw(canvas);
        canvas.restore();
    }

    private void drawBottomPath(Canvas canvas, ArrayList<SerializablePath> paths) {

        canvas.save();
        canvas.translate(10, topHeight + 10);
        PathDrawer pathDrawer = new PathDrawer();
        // PathDrawer receives the first path and the whole list, so an empty list throws
        // IndexOutOfBoundsException here.
        pathDrawer.onDraw(canvas, paths.get(0), paths, false);
        canvas.restore();
    }


    private void drawTop(Canvas canvas, int page) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffe7e5df);
        Path path = RoundedRect(0, 0, width, topHeight, radius, radius, true, true, false, false);
        canvas.drawPath(path, paint);


        // 设置画笔文字大小
        TextPaint paint2 = new TextPaint();
        paint2.setTextSize(50);
        // 设置画笔文字居中
        paint2.setTextAlign(Paint.Align.CENTER);
        // centerX,centerY绘制的基础原点，也就是这个位置，绘制的文字位置跟这个距离也是相对的
        int centerX = width / 2;
        // 根据Baseline计算文本的基线应该是在哪一个y轴位置
        int centerY = (int) (topHeight / 2 - (paint2.descent() + paint2.ascent()) / 2);
        // 开始绘制文字了
        canvas.drawText(page + "", centerX, centerY, paint2);

    }


    /**
     * The outline starts on the right edge ry below the top and runs up, then left, down and
     * right, ending back on the right edge. Each corner is either a relative quadratic curve or
     * two straight legs. The radii are clamped to between 0 and half the side, so with width 500
     * and rx 40 the straight top run is 500 - 80 = 420.
     */
    public Path RoundedRect(float left, float top, float right, float bottom, float rx, float ry, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        Path path = new Path();
        if (rx < 0) rx = 0;
        if (ry < 0) ry = 0;
        float width = right - left;
        float height = bottom - top;
        if (rx > width / 2) rx = width / 2;
        if (ry > height / 2) ry = height / 2;
        float widthMinusCorners = (width - (2 * rx));
        float heightMinusCorners = (height - (2 * ry));

        path.moveTo(right, top + ry);
        if (topRight)
            path.rQuadTo(0, -ry, -rx, -ry);//top-right corner
        else {
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (topLeft)
            path.rQuadTo(-rx, 0, -rx, ry); //top-left corner
        else {
            path.rLineTo(-rx, 0);
            path.rLineTo(0, ry);
        }
        path.rLineTo(0, heightMinusCorners);

        if (bottomLeft)
            path.rQuadTo(0, ry, rx, ry);//bottom-left corner
        else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0);
        }

        path.rLineTo(widthMinusCorners, 0);
        if (bottomRight)
            path.rQuadTo(rx, 0, rx, -ry); //bottom-right corner
        else {
            path.rLineTo(rx, 0);
            path.rLineTo(0, -ry);
        }

        path.rLineTo(0, -heightMinusCorners);

        path.close();//Given close, last lineto can be removed.

        return path;
    }

}
