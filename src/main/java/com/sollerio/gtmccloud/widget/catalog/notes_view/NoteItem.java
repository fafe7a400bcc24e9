package com.sollerio.gtmccloud.widget.catalog.notes_view;

import android.graphics.Rect;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sollerio.gtmccloud.Database.CatalogEditNote;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

import java.util.ArrayList;

/**
 * One note on a page: a text note (mode NotesView.MODE_TEXT) or a drawing (MODE_DRAW),
 * shown as a tag at tagRect and, when noteIsVisable, as an open note at noteRect. A drawing is
 * stored in text as JSON (pathsToText / textToPath).
 */
public class NoteItem {
    public Long id;
    public String text = "";
    public ArrayList<SerializablePath> paths = new ArrayList<>();
    public String imagePath;
    public int imagePosition;
    public int mode;
    public Rect tagRect;
    public Rect noteRect;
    public boolean noteIsVisable;
    public boolean isEdit;

    /**
     * A new note, opened at once.
     */
    public NoteItem(int mode, boolean isEdit) {
        this.mode = mode;
        this.isEdit = isEdit;
        this.noteIsVisable = true;
    }

    /**
     * A stored note.
     */
    public NoteItem(CatalogEditNote note) {
        Gson gson = new Gson();
        id = note.getId();
        imagePath = note.getImagePath();
        imagePosition = note.getImagePosition();
        tagRect = gson.fromJson(note.getTagRectJson(), Rect.class);
        noteRect = gson.fromJson(note.getNoteRectJson(), Rect.class);
        noteIsVisable = note.getNoteIsVisable();
        mode = note.getMode();
        text = note.getText();
        isEdit = note.getIsEdit();
        textToPath();
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * For a drawing, writes its strokes into text.
     */
    public void pathsToText() {
        if (mode != NotesView.MODE_DRAW) {
            return;
        }
        ArrayList<Stroke> strokes = new ArrayList<>();
        for (SerializablePath path : paths) {
            strokes.add(new Stroke(path));
        }
        text = new Gson().toJson(strokes);
    }

    /**
     * For a drawing, rebuilds its strokes from text.
     */
    public void textToPath() {
        if (mode != NotesView.MODE_DRAW || text == null || text.isEmpty()) {
            return;
        }
        try {
            ArrayList<Stroke> strokes = new Gson().fromJson(text, new TypeToken<ArrayList<Stroke>>() {
            }.getType());
            paths = new ArrayList<>();
            if (strokes != null) {
                for (Stroke stroke : strokes) {
                    paths.add(stroke.toPath());
                }
            }
        } catch (JsonSyntaxException e) {
            paths = new ArrayList<>();
        }
    }

    private static class Stroke {
        int color;
        float width;
        ArrayList<float[]> points;

        Stroke(SerializablePath path) {
            color = path.getColor();
            width = path.getWidth();
            points = path.getPathPoints();
        }

        SerializablePath toPath() {
            SerializablePath path = new SerializablePath();
            path.setColor(color);
            path.setWidth(width);
            if (points != null) {
                for (float[] point : points) {
                    path.addPathPoints(point);
                }
            }
            return path;
        }
    }
}
