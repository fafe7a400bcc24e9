/*
 * Lazy singleton that keeps five pen colors and links each one, by shared index, to a settings
 * icon and a menu-button background. The colors are resolved to ints once, with the first Context
 * passed in, and every later call reuses them.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.content.Context;

import com.sollerio.gtmccloud.R;

public class CatalogPenColorHelper {

    private static CatalogPenColorHelper mCatalogColorHelper;
    //笔颜色资源文件
    private int[] mColorRes = {R.color.catalog_pen_1, R.color.catalog_pen_2, R.color.catalog_pen_3, R.color.catalog_pen_4, R.color.catalog_pen_5};
    //设置界面对应的Src资源
    private int[] mSettingColorSrcRes = {R.drawable.catalog_pen_set_src_1,R.drawable.catalog_pen_set_src_2, R.drawable.catalog_pen_set_src_3, R.drawable.catalog_pen_set_src_4, R.drawable.catalog_pen_set_src_5};
    //主菜单背景色
    private int[] mMenuBtnBg = {R.drawable.catalog_bt_bg_pen_1, R.drawable.catalog_bt_bg_pen_2, R.drawable.catalog_bt_bg_pen_3, R.drawable.catalog_bt_bg_pen_4, R.drawable.catalog_bt_bg_pen_5};
    //颜色值
    private int[] mColorInt;

    //单例模式
    private CatalogPenColorHelper(Context context) {
        mColorInt = new int[mColorRes.length];
        for (int i = 0; i < mColorRes.length; i++) {
            mColorInt[i] = getColor(context, mColorRes[i]);
        }
    }

    //单例模式
    public static CatalogPenColorHelper getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored.
        if (mCatalogColorHelper == null) {
            mCatalogColorHelper = new CatalogPenColorHelper(context);
        }
        return mCatalogColorHelper;
    }


    private int getColor(Context context, int resid) {


        // Context.getColor is available from API level 23.
        return context.getColor(resid);

    }

    /**
     * Scans every color and returns the background at the matching index. An unknown color falls
     * back to the first background. If two colors resolve to the same int, the last match wins.
     */
    public int getMenuBtnBg(int colorInt) {
        int res = mMenuBtnBg[0];
        for (int i = 0; i < mColorInt.length; i++) {
            if (mColorInt[i] == colorInt) {
                res = mMenuBtnBg[i];
            }
        }
        return res;


    }

    /**
     * Returns the field itself, so any change a caller makes to the array changes this helper's
     * data.
     */
    public int[] getmSettingColorSrcRes() {
        return mSettingColorSrcRes;
    }

    public int[] getmColorInt() {
        return mColorInt;
    }
}
