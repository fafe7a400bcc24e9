package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * One picture of the preview: where to load it from and where its thumbnail sits on screen (the
 * zoom-in/out animation starts and ends there).
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** Thumbnail bounds in screen coordinates; null when there is no thumbnail to zoom from. */
    Rect getBounds();
}
