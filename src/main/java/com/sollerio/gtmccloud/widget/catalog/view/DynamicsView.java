/*
 * Overlays the interactive objects of one catalog page on the page, scaling each object's position
 * and size from the page's coordinate space to this view's width. addNewView clears the old
 * children and reads the page's objects from a shared helper map keyed by one-based page number.
 * For each supported type it adds a plain image, an auto-scrolling image strip or a 360-degree
 * viewer. Each child is then placed by a ConstraintSet cloned from the current layout and anchored
 * to the parent's start and top edges. The view must already be laid out, because a zero width
 * adds nothing.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatlogReaderHelper;

import java.util.List;

/**
 * desc:动态效果实现
 */
public class DynamicsView extends ConstraintLayout {
    private OnEventListener onEventListener;

    public DynamicsView(Context context) {
        super(context);
        init();
    }

    public DynamicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int width;
    private int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Putting the pivot at the top-left corner makes scaling grow the view right and down without
     * moving its origin.
     */
    public void setScale(ConstraintSet constraintSet, float scale) {
        constraintSet.setTransformPivotX(getId(), 0f);
        constraintSet.setTransformPivotY(getId(), 0f);
        constraintSet.setScaleX(getId(), scale);
        constraintSet.setScaleY(getId(), scale);
    }

    /**
     * page is zero-based, while the helper map and each object's page field are one-based, hence
     * page + 1.
     */
    public void addNewView(int page, InfoBean infoBean) {
        // Clearing first keeps repeated calls from stacking children.
        removeAllViews();
        if (getWidth() == 0)
            return;
        // Converts page units to pixels and divides out the view's own scaleX so children keep the
        // right size when the whole view is scaled; width 1080 px, page width 540 and scaleX 2
        // give scale 1.0.
        float scale = 1.0f * getWidth() / infoBean.getWidth() / getScaleX();
        List<InfoBean.ObjectBean> objectBeans = CatlogReaderHelper.pageHashMap.get(page + 1);
        if (objectBeans == null)
            return;
        for (int i = 0; i < objectBeans.size(); i++) {
            InfoBean.ObjectBean objectBean = objectBeans.get(i);
            // Objects in the list that belong to a different page are ignored.
            if ((page + 1) != objectBean.getPage()) {
                continue;
            }
            // Types "page", "pop" and "photo" each show one image.
            if (objectBean.getType().equals("page") || objectBean.getType().equals("pop")
                    || objectBean.getType().equals("photo")) {
                final ImageView imageView = new ImageView(getContext());
                imageView.setId(View.generateViewId());
                addView(imageView);
                // If Glide throws here, the image view stays empty but is still positioned.
                try {
                    Glide.with(getContext()).load(objectBean.getFile_url().getUrl())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                } catch (Exception e) {
                }
                setConstraintSet(imageView.getId(), objectBean, scale);
            } else if (objectBean.getType().equals("collection")) {
                //圖集動畫
                //多圖輪播
                List<InfoBean.ObjectBean.FileUrlBean> file_urls = objectBean.getFile_array();
                // An empty or null file_array skips only this entry; the remaining objects on
                // this page are still added.
                if (file_urls == null || file_urls.size() == 0)
                    continue;
                // URLs are collected in array order, which becomes the left-to-right order of the
                // strip.
                Object[] res = new Object[file_urls.size()];
                for (int j = 0; j < file_urls.size(); j++) {
                    res[j] = file_urls.get(j).getUrl();
                }
                HorizontalAutoScrollView autoScrollView = new HorizontalAutoScrollView(getContext());
                // Size and images are set before addView because the strip builds its row when it
                // is attached.
                autoScrollView.setSize((int) (objectBean.getW() * scale), (int) (objectBean.getH() * scale));
                autoScrollView.setImagePaths(res);
                // count sets how many images fit across the strip's width at once.
                autoScrollView.setDivision_num(objectBean.getCount());
                autoScrollView.setId(View.generateViewId());
                addView(autoScrollView);
                setConstraintSet(autoScrollView.getId(), objectBean, scale);
            } else if (objectBean.getType().equals("cycle")) {
                //環視圖
                List<InfoBean.ObjectBean.FileUrlBean> file_urls = objectBean.getFile_array();
                if (file_urls == null || file_urls.size() == 0)
                    continue;
                Object[] res = new Object[file_urls.size()];
                for (int j = 0; j < file_urls.size(); j++) {
                    res[j] = file_urls.get(j).getUrl();
                }
                // This constructor starts the viewer's timed rotation immediately.
                Surround360View surround360View = new Surround360View(getContext());
                surround360View.setSize((int) (objectBean.getW() * scale), (int) (objectBean.getH() * scale));
                surround360View.setImagePaths(res);
                surround360View.setId(View.generateViewId());
                surround360View.setVisibility(View.VISIBLE);
                addView(surround360View);
                setConstraintSet(surround360View.getId(), objectBean, scale);
            }
        }
    }


    /**
     * Cloning first keeps the constraints already applied to earlier children. For example, x 100
     * and y 50 with scale 1.5 place the view 150 px from the start edge and 75 px from the top.
     */
    private void setConstraintSet(int viewId, InfoBean.ObjectBean objectBean, float scale) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.constrainWidth(viewId, (int) (objectBean.getW() * scale));
        constraintSet.constrainHeight(viewId, (int) (objectBean.getH() * scale));
        // Target id 0 equals ConstraintSet.PARENT_ID, so the offsets are measured from the
        // parent's edges.
        constraintSet.connect(viewId, ConstraintSet.START, 0, ConstraintSet.START, (int) (objectBean.getX() * scale));
        constraintSet.connect(viewId, ConstraintSet.TOP, 0, ConstraintSet.TOP, (int) (objectBean.getY() * scale));
        constraintSet.applyTo(this);
    }

    public void clear() {
        removeAllViews();
    }

    private void init() {
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    public interface OnEventListener {
        void onJumpPage(View view, int v);

        void onPopEvent(View view, String event);
    }
}
