/*
 * A thin pass-through to the overscroll-decor library's helper of the same name, which is why the
 * calls spell out the fully qualified class. Each method hands its view on unchanged.
 */
package com.sollerio.gtmccloud.widget.overscroll;

import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Elastic over-scroll on lists and scroll views, handed on to the overscroll-decor library.
 */
public class OverScrollDecoratorHelper {

    /**
     * orientation: 0 vertical, 1 horizontal.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // The orientation value is passed through without any check here.
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(recyclerView, orientation);
    }

    public static void setUpOverScroll(ScrollView scrollView) {
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    public static void setUpOverScroll(HorizontalScrollView scrollView) {
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }
}
