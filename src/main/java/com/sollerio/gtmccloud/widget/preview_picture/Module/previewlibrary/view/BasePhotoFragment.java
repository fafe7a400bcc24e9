/*
 * Builds one full-screen page of the picture preview in code and loads its picture through the
 * loader registered with ZoomMediaLoader. getInstance packs the picture and three flags into the
 * fragment arguments. onViewCreated reads them back to set the thumbnail rect, attach the tap and
 * drag handlers, and start loading; the spinner is hidden on success or failure. The hosting
 * screen drives the zoom animations through transformIn and transformOut, and both close gestures
 * go through the activity's back handling.
 */
package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.ZoomMediaLoader;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.enitity.IThumbViewInfo;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader.MySimpleTarget;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight.SmoothImageView;

/**
 * One page of the picture preview: the picture on black, a spinner while it loads, zoom in/out
 * from the thumbnail, tap (isSingleFling) or drag down (isDrag) to close.
 */
public class BasePhotoFragment extends Fragment {
    /**
     * The argument keys are written by getInstance and read in onViewCreated and transformIn.
     */
    private static final String KEY_ITEM = "key_item";
    private static final String KEY_TRANS_PHOTO = "is_trans_photo";
    private static final String KEY_SINGLE_FLING = "isSingleFling";
    private static final String KEY_DRAG = "isDrag";

    protected IThumbViewInfo beanViewInfo;
    protected SmoothImageView imageView;
    protected FrameLayout rootView;
    protected ProgressBar loading;

    /**
     * @param fragmentClass   subclass to make; BasePhotoFragment when it cannot be made
     * @param isOpeningPage   true for the page the preview opens on (it zooms in)
     */
    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item,
                                                boolean isOpeningPage, boolean isSingleFling, boolean isDrag) {
        BasePhotoFragment fragment;
        try {
            // newInstance needs an accessible constructor with no arguments. Any reflective
            // failure falls back to the base class, so the page still shows.
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        // These values travel as arguments rather than fields, so they survive when the system
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ITEM, item);
        bundle.putBoolean(KEY_TRANS_PHOTO, isOpeningPage);
        bundle.putBoolean(KEY_SINGLE_FLING, isSingleFling);
        bundle.putBoolean(KEY_DRAG, isDrag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        rootView.setBackgroundColor(Color.BLACK);
        imageView = new SmoothImageView(inflater.getContext());
        // -1 is MATCH_PARENT, so the picture fills the page. Below, -2 is WRAP_CONTENT, so the
        // spinner keeps its own size and sits centred.
        rootView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        loading = new ProgressBar(inflater.getContext());
        rootView.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The item written by getInstance supplies the thumbnail rect where the zoom animations
        // start and end.
        beanViewInfo = args.getParcelable(KEY_ITEM);
        imageView.setThumbRect(beanViewInfo.getBounds());
        if (args.getBoolean(KEY_SINGLE_FLING)) {
            imageView.setOnClickListener(v -> exit());
        }
        if (args.getBoolean(KEY_DRAG)) {
            imageView.setOnDragListener(new SmoothImageView.OnDragListener() {
                @Override
                public void onDrag(float alpha) {
                    // Drag alpha runs from 0 to 1 and becomes the background's alpha: 0.5 gives
                    // (int) 127.5 = 127, so the black fades as the picture is dragged away.
                    changeBg(Color.argb((int) (alpha * 255), 0, 0, 0));
                }

                @Override
                public void onDragEnd(boolean exit) {
                    if (exit) {
                        exit();
                    } else {
                        // A drag released without exiting restores the full black background.
                        changeBg(Color.BLACK);
                    }
                }
            });
        }
        // getLoader throws IllegalStateException if init has not been called. Both callbacks only
        // hide the spinner; a failed load leaves the image view as it is.
        ZoomMediaLoader.getInstance().getLoader().displayImage(this, beanViewInfo.getUrl(), imageView, new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /** The preview screen closes on back with the zoom-out (ImagePreviewActivity.onBackPressed). */
    private void exit() {
        // Does nothing once the fragment is no longer attached to an activity.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    public void changeBg(int color) {
        // rootView is null before onCreateView, so calls made earlier are ignored.
        if (rootView != null) rootView.setBackgroundColor(color);
    }

    /** Zooms the opening picture in from its thumbnail; other pages show as they are. */
    public void transformIn() {
        // Does nothing before the view exists, or on any page other than the opening one.
        if (imageView == null || !getArguments().getBoolean(KEY_TRANS_PHOTO)) return;
        imageView.transformIn(null);
    }

    /** Zooms the picture back to its thumbnail; listener runs when done. */
    public void transformOut(SmoothImageView.onTransformListener listener) {
        // With no view to animate, the listener is told at once with true, so the caller can
        // finish closing.
        if (imageView == null) {
            listener.onTransformCompleted(true);
            return;
        }
        imageView.transformOut(listener);
    }
}
