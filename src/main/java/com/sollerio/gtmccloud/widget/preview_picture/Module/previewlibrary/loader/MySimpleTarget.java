package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader;

/**
 * Told when a preview picture has loaded or failed.
 */
public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed();
}
