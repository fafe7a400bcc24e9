package com.sollerio.gtmccloud.widget;

import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Screen size and image loading used by the catalog views.
 */
public class DataBinding {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Loads an image from a URL or file path into the view.
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
