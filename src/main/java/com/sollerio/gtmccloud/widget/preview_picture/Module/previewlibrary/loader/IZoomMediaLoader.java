package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Loads the preview pictures; the app supplies one through ZoomMediaLoader.init.
 */
public interface IZoomMediaLoader {
    /** Loads path (URL or local file) into imageView, tied to fragment's lifecycle. */
    void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget target);

    /** Frees the memory cache once the preview closes. */
    void clearMemory(Context context);
}
