package com.sollerio.gtmccloud.widget;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading into the home screen's views, bound to the activity's lifecycle.
 */
public class GlideTool {

    public void Glide(Activity activity, ImageView imageView, Uri uri, RequestOptions options) {
        com.bumptech.glide.Glide.with(activity).load(uri).apply(options).into(imageView);
    }

    public void Glide(Activity activity, ImageView imageView, Uri uri) {
        com.bumptech.glide.Glide.with(activity).load(uri).into(imageView);
    }

    public void Glide(Activity activity, ImageView imageView, int resourceId) {
        com.bumptech.glide.Glide.with(activity).load(resourceId).into(imageView);
    }

    /**
     * url may be a web address or a file path.
     */
    public void Glide(Activity activity, ImageView imageView, String url) {
        com.bumptech.glide.Glide.with(activity).load(url).into(imageView);
    }
}
