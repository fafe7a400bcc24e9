package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.enitity.IThumbViewInfo;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens ImagePreviewActivity on a list of pictures: GPreviewBuilder.from(activity).setData(list)
 * .setCurrentIndex(i)....start().
 */
public class GPreviewBuilder {

    /** Page indicator: Dot = bezier dots, Number = "n/total" counter. */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent.putExtra("type", IndicatorType.Dot);
        intent.putExtra("isShow", true);
        intent.putExtra("duration", 300);
        intent.putExtra("className", BasePhotoFragment.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra("position", currentIndex);
        return this;
    }

    /** true: a single tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra("isSingleFling", isSingleFling);
        return this;
    }

    /** true: dragging a picture down closes the preview. */
    public GPreviewBuilder setDrag(boolean isDrag) {
        intent.putExtra("isDrag", isDrag);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra("type", type);
        return this;
    }

    public GPreviewBuilder setFileIdArray(ArrayList<Integer> fileIds) {
        intent.putIntegerArrayListExtra("file_id", fileIds);
        return this;
    }

    public GPreviewBuilder setUrlArray(ArrayList<String> urls) {
        intent.putStringArrayListExtra("urlArray", urls);
        return this;
    }

    public GPreviewBuilder setMessageMode(boolean isMessageMode) {
        intent.putExtra("isMessageMode", isMessageMode);
        return this;
    }

    public void start() {
        // By name: the preview screen is the app's activity.ImagePreviewActivity.
        intent.setClassName(activity, "com.sollerio.gtmccloud.activity.ImagePreviewActivity");
        activity.startActivity(intent);
        // The pictures zoom in from their thumbnails, so no window animation.
        activity.overridePendingTransition(0, 0);
    }
}
