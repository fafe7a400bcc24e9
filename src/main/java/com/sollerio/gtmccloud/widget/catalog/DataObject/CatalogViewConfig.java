package com.sollerio.gtmccloud.widget.catalog.DataObject;

/**
 * Page view sizes of one catalog: the single-page frame (portrait), the two-page spread
 * (landscape) and the dynamic frame (landscape, single or double as the catalog's info says).
 * smallW x smallH is the shared canvas size of the drawing, note and hotspot overlays; each frame's
 * drawableScale maps that canvas onto its page. Stored as JSON on the file row (Table_File tag).
 */
public class CatalogViewConfig {
    public ViewSizeConfig singleConfig = new ViewSizeConfig(false);
    public ViewSizeConfig doubleConfig = new ViewSizeConfig(true);
    public ViewSizeConfig dynamicConfig = new ViewSizeConfig(false);
    public int smallW;
    public int smallH;

    /**
     * A page frame in pixels: width x height placed at left/top (the same margins on the far
     * sides), isDouble when it shows two pages side by side.
     */
    public static class ViewSizeConfig {
        public int width;
        public int height;
        public int top;
        public int left;
        public float drawableScale = 1;
        public boolean isDouble;

        public ViewSizeConfig(boolean isDouble) {
            this.isDouble = isDouble;
        }
    }
}
