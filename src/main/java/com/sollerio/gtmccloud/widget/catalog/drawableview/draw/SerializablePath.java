package com.sollerio.gtmccloud.widget.catalog.drawableview.draw;

import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One pen stroke: a Path that also keeps its points, colour and width, so that it can be stored
 * (Database.CatalogEditPen) and rebuilt. The id is the stroke's database key, null until saved.
 */
public class SerializablePath extends Path implements Serializable {
    private Long id;
    private int color;
    private float width;
    private ArrayList<float[]> pathPoints = new ArrayList<>();

    /** Adds a point {x, y}: the first one starts the stroke, each later one draws a line to it. */
    public void addPathPoints(float[] point) {
        if (pathPoints.isEmpty()) {
            moveTo(point[0], point[1]);
        } else {
            lineTo(point[0], point[1]);
        }
        pathPoints.add(point);
    }

    public ArrayList<float[]> getPathPoints() {
        return pathPoints;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
