/*
 * Works out where a catalog page image sits on screen in three layouts: one page on the portrait
 * screen, two pages side by side on the landscape screen, and a dynamic layout that follows the
 * bean's single flag. calculateCatlogViewSize reads the real screen size and the image's pixel
 * size, and stores the image size in the bean. It then fills each ViewSizeConfig through
 * calculateSize, and setViewSizeScaleConfig compares those results to set the small size and each
 * drawable scale. Each call builds a new config in the field and returns it.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;

public class ViewConfigHelper {

    private CatalogViewConfig mCatalogViewConfig;


    /**
     * 计算宫格整数据
     */
    public CatalogViewConfig calculateCatlogViewSize(Activity activity, String imagePath, InfoBean bean){

        mCatalogViewConfig = new CatalogViewConfig();

        DisplayMetrics realMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);

        // After the swap below, screenW is always the shorter side and screenH the longer, so
        // these are portrait measures in either device orientation.
        int screenW = realMetrics.heightPixels;
        int screenH = realMetrics.widthPixels;

        if(screenW > screenH){
            int temp = screenW;
            screenW = screenH;
            screenH = temp;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the bounds are decoded, so no bitmap is allocated; outWidth and outHeight give the
        // image's pixel size.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        int imageW = opts.outWidth;
        int imageH = opts.outHeight;

        bean.setWidth(imageW);
        bean.setHeight(imageH);

        Log.e("imageW", ""+imageW);
        Log.e("imageH", ""+imageH);
        Log.e("singleScreenW", ""+screenW);
        Log.e("singleScreenH", ""+screenH);

        calculateSize(mCatalogViewConfig.singleConfig, 1, screenW, screenH, imageW, imageH);
        // The landscape layouts pass the screen sides swapped, so the long side becomes the width.
        calculateSize(mCatalogViewConfig.doubleConfig, 2, screenH, screenW, imageW, imageH);

        if(bean == null || bean.isSingle()){
            mCatalogViewConfig.dynamicConfig.isDouble = false;
            calculateSize(mCatalogViewConfig.dynamicConfig, 1, screenH, screenW, imageW, imageH);
        }else {
            mCatalogViewConfig.dynamicConfig.isDouble = true;
            calculateSize(mCatalogViewConfig.dynamicConfig, 2, screenH, screenW, imageW, imageH);
        }


        setViewSizeScaleConfig();


        Log.e("width", ""+mCatalogViewConfig.singleConfig.width);
        Log.e("height", ""+mCatalogViewConfig.singleConfig.height);

        Log.e("smallH", ""+mCatalogViewConfig.smallH);
        Log.e("smallW", ""+mCatalogViewConfig.smallW);

        return mCatalogViewConfig;
    }


    /**
     * Fits doubleMode images of imageW by imageH side by side inside the box, using integer maths,
     * and centres the result. Example: a box of 1920 by 1080 with a 1000 by 1400 image in mode 2
     * first gives height 1920*1400/2000 = 1344. That exceeds 1080, so width becomes 1080*2000/1400
     * = 1542, with top 0 and left 189.
     */
    private void calculateSize(CatalogViewConfig.ViewSizeConfig sizeConfig, int doubleMode, int screenW, int screenH, int imageW, int imageH) {
        sizeConfig.width = screenW;
        sizeConfig.height = screenW * imageH / (imageW * doubleMode);


        if(sizeConfig.height > screenH){
            sizeConfig.width = screenH * (imageW * doubleMode) / imageH;
            sizeConfig.height = screenH;
        }

        sizeConfig.top = (screenH - sizeConfig.height)/2;
        sizeConfig.left = (screenW - sizeConfig.width)/2;
    }

    /**
     * 设置小模式以：单页与双页中短的尺寸为标准
     */
    private void setViewSizeScaleConfig() {


        // The small size defaults to one page of the double layout and switches to the single
        // layout when that layout is shorter. The shorter layout gets drawableScale 1 and the
        // other gets its height ratio; a single height of 1512 against a double height of 1080
        // gives the single layout 1.4.
        mCatalogViewConfig.smallW = mCatalogViewConfig.doubleConfig.width/2;
        mCatalogViewConfig.smallH = mCatalogViewConfig.doubleConfig.height;

        if(mCatalogViewConfig.singleConfig.height < mCatalogViewConfig.doubleConfig.height){
            mCatalogViewConfig.smallW = mCatalogViewConfig.singleConfig.width;
            mCatalogViewConfig.smallH = mCatalogViewConfig.singleConfig.height;

            setConfigScale(mCatalogViewConfig.singleConfig, mCatalogViewConfig.doubleConfig);
            // The dynamic scale is measured against the same shorter layout.
            mCatalogViewConfig.dynamicConfig.drawableScale = (float) mCatalogViewConfig.dynamicConfig.height / mCatalogViewConfig.singleConfig.height;
        }else {

            setConfigScale(mCatalogViewConfig.doubleConfig, mCatalogViewConfig.singleConfig);
            mCatalogViewConfig.dynamicConfig.drawableScale = (float) mCatalogViewConfig.dynamicConfig.height / mCatalogViewConfig.doubleConfig.height;

        }
    }

    private void setConfigScale(CatalogViewConfig.ViewSizeConfig sizeConfigMain, CatalogViewConfig.ViewSizeConfig sizeConfigSlave) {
        sizeConfigMain.drawableScale = 1;
        sizeConfigSlave.drawableScale = (float) sizeConfigSlave.height / sizeConfigMain.height;
    }



}
