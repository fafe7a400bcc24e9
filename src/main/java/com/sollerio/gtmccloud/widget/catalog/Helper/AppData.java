/*
 * Persists the canvas brush color and width as integers in the private shared-preferences file
 * "App". Static setter and getter pairs open that file on every call. Setters save the value in
 * the background through apply(), and getters return black for the color and 1 for the width when
 * nothing has been stored.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.content.Context;
import android.graphics.Color;

public class AppData {


    private static final String CANVAS_BRUSH_COLOR = "canvasBrushColor";
    private static final String CANVAS_BRUSH_WIDTH = "canvasBrushWidth";
    private static final String CANVAS_BRUSH_COLOR_NOTE = "canvasBrushColorNote";
    private static final String CANVAS_BRUSH_WIDTH_NOTE = "canvasBrushWidthNote";

    private static final String DataName_App = "App";


    public static void setCanvasBrushColor(Context context, int canvasBrushColor) {

        // apply() updates the in-memory preferences at once and writes to disk later, so a getter
        // called right after this returns the new color.
        context.getSharedPreferences(DataName_App, Context.MODE_PRIVATE).edit().putInt(CANVAS_BRUSH_COLOR, canvasBrushColor).apply();

    }

    public static int getCanvasBrushColor(Context context) {

        return context.getSharedPreferences(DataName_App, Context.MODE_PRIVATE).getInt(CANVAS_BRUSH_COLOR, Color.BLACK);


    }

    public static void setCanvasBrushWidth(Context context, int canvasBrushWidth) {

        context.getSharedPreferences(DataName_App, Context.MODE_PRIVATE).edit().putInt(CANVAS_BRUSH_WIDTH, canvasBrushWidth).apply();

    }

    public static int getCanvasBrushWidth(Context context) {

        return context.getSharedPreferences(DataName_App, Context.MODE_PRIVATE).getInt(CANVAS_BRUSH_WIDTH, 1);
    }


}
