/*
 * A process-wide holder for the single IZoomMediaLoader that preview pages use. init stores the
 * loader, and getLoader returns it or throws until init has run.
 */
package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary;

import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader.IZoomMediaLoader;

/**
 * Holds the one image loader the preview uses; set at app start.
 */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    /**
     * Declared volatile so that a loader set on one thread is seen by pages that read it on
     * another.
     */
    private volatile IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        if (loader == null) {
            throw new IllegalStateException("ZoomMediaLoader.init was not called");
        }
        return loader;
    }
}
