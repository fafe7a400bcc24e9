/*
 * Shows dialog_advertising as a centred XPopup view. onCreate fills it in once the layout is in
 * place, and the close view dismisses the popup.
 */
package com.sollerio.gtmccloud.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.sollerio.gtmccloud.R;

/**
 * Pushed advertisement: the ad image from the push's url, with a close button.
 */
public class AdvertisingDialog extends CenterPopupView {
    private final String url;

    public AdvertisingDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_advertising;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView image = findViewById(R.id.ad_image);
        // Glide loads url and sets the image when it is ready, tied to the lifecycle of
        // getContext().
        Glide.with(getContext()).load(url).into(image);
        findViewById(R.id.ad_close).setOnClickListener(v -> dismiss());
    }
}
