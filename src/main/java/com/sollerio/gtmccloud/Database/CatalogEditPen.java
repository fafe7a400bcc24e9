/*
 * Holds one pen stroke row of CATALOG_EDIT_PEN and converts between it and SerializablePath. The
 * stroke's points are kept as one Gson JSON string in pathPoints. The path constructor writes that
 * string, and toSerializablePath parses it back into float arrays and adds them to a new path with
 * the stored id, color and width. CatalogEditPenDao fills the full constructor in column order.
 */
package com.sollerio.gtmccloud.Database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

import java.util.ArrayList;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class CatalogEditPen {
    /**
     * Null for a stroke that was never stored; CatalogEditPenDao sets it from the row id after
     * insert.
     */
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "PAGE_NUM")
    private int pageNum;

    @Property(nameInDb = "VERSION_ID")
    private Long versionId;

    @Property(nameInDb = "COLOR")
    private int color;

    @Property(nameInDb = "WIDTH")
    private float width;

    @Property(nameInDb = "PATH_POINTS")
    private String pathPoints;

    public CatalogEditPen(Long id, int pageNum, Long versionId, int color, float width, String pathPoints) {
        this.id = id;
        this.pageNum = pageNum;
        this.versionId = versionId;
        this.color = color;
        this.width = width;
        this.pathPoints = pathPoints;
    }

    public CatalogEditPen() {
    }

    /**
     * One stroke of a page. The path keeps its id, so a stroke saved before is updated rather than
     * inserted again; its points are stored as JSON.
     */
    public CatalogEditPen(int pageNum, SerializablePath path, Long versionId) {
        // Gson writes the whole point list as JSON, so each stroke becomes one TEXT value whose
        // size grows with its number of points.
        this(path.getId(), pageNum, versionId, path.getColor(), path.getWidth(),
                new Gson().toJson(path.getPathPoints()));
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getPageNum() {
        return this.pageNum;
    }
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
    public Long getVersionId() {
        return this.versionId;
    }
    public void setVersionId(Long versionId) {
        this.versionId = versionId;
    }
    public int getColor() {
        return this.color;
    }
    public void setColor(int color) {
        this.color = color;
    }
    public float getWidth() {
        return this.width;
    }
    public void setWidth(float width) {
        this.width = width;
    }
    public String getPathPoints() {
        return this.pathPoints;
    }
    public void setPathPoints(String pathPoints) {
        this.pathPoints = pathPoints;
    }

    /** Rebuilds the stored stroke. */
    public SerializablePath toSerializablePath() {
        SerializablePath path = new SerializablePath();
        path.setId(id);
        path.setColor(color);
        path.setWidth(width);
        // The anonymous TypeToken subclass keeps the generic type at run time, so Gson builds a
        // float array for each element instead of a generic list.
        ArrayList<float[]> points = new Gson().fromJson(pathPoints, new TypeToken<ArrayList<float[]>>() {
        }.getType());
        // Gson returns null for a null pathPoints string, so a row stored without points yields a
        // path with no points instead of a NullPointerException.
        if (points != null) {
            for (float[] point : points) {
                path.addPathPoints(point);
            }
        }
        return path;
    }
}
