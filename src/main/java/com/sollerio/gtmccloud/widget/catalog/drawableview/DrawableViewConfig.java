package com.sollerio.gtmccloud.widget.catalog.drawableview;

/**
 * Pen settings of a DrawableView. The view keeps the object, so a change applies to the next
 * stroke.
 */
public class DrawableViewConfig {
    private int strokeColor;
    private float strokeWidth;
    private boolean showCanvasBounds;

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isShowCanvasBounds() {
        return showCanvasBounds;
    }

    /**
     * When set, the view outlines its canvas area.
     */
    public void setShowCanvasBounds(boolean showCanvasBounds) {
        this.showCanvasBounds = showCanvasBounds;
    }
}
