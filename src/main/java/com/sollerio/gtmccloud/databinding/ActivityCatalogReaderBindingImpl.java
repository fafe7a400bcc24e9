/*
 * Concrete binding for activity_catalog_reader. A static table gives 39 view ids the slots 1
 * through 39, and slot 0 is the root RelativeLayout; the constructor has mapBindings fill a
 * 40-entry array and passes each entry, cast, to the parent constructor. The layout declares no
 * variables, so the dirty-flag long only tracks the first pass: the constructor's invalidateAll
 * sets a bit and requests a rebind, and executeBindings just clears it. hasPendingBindings reports
 * whether that clear has happened yet.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public class ActivityCatalogReaderBindingImpl extends ActivityCatalogReaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Numbers are indices into the bindings array, and index 0 is kept for the root. For
        // example, zoom_left_page goes to slot 2, and bindings[2] is later cast to zoomLeftPage.
        sViewsWithIds.put(R.id.content_rl, 1);
        sViewsWithIds.put(R.id.zoom_left_page, 2);
        sViewsWithIds.put(R.id.zoom_right_page, 3);
        sViewsWithIds.put(R.id.dynamic_left_page, 4);
        sViewsWithIds.put(R.id.dynamic_right_page, 5);
        sViewsWithIds.put(R.id.draw_left_page, 6);
        sViewsWithIds.put(R.id.draw_right_page, 7);
        sViewsWithIds.put(R.id.note_left_page, 8);
        sViewsWithIds.put(R.id.note_right_page, 9);
        sViewsWithIds.put(R.id.back_btn, 10);
        sViewsWithIds.put(R.id.menu_layout, 11);
        sViewsWithIds.put(R.id.menu_switch_btn, 12);
        sViewsWithIds.put(R.id.menu_note_keyboard_btn, 13);
        sViewsWithIds.put(R.id.menu_note_keyboard_iv, 14);
        sViewsWithIds.put(R.id.menu_note_draw_btn, 15);
        sViewsWithIds.put(R.id.menu_note_draw_iv, 16);
        sViewsWithIds.put(R.id.menu_draw_btn, 17);
        sViewsWithIds.put(R.id.menu_draw_iv, 18);
        sViewsWithIds.put(R.id.menu_eraser_btn, 19);
        sViewsWithIds.put(R.id.menu_eraser_iv, 20);
        sViewsWithIds.put(R.id.menu_set_pen_btn, 21);
        sViewsWithIds.put(R.id.menu_set_pen_iv, 22);
        sViewsWithIds.put(R.id.menu_select_page_btn, 23);
        sViewsWithIds.put(R.id.menu_select_page_iv, 24);
        sViewsWithIds.put(R.id.menu_jump_page_btn, 25);
        sViewsWithIds.put(R.id.menu_jump_page_iv, 26);
        sViewsWithIds.put(R.id.menu_select_version_btn, 27);
        sViewsWithIds.put(R.id.menu_select_version_iv, 28);
        sViewsWithIds.put(R.id.menu_search_btn, 29);
        sViewsWithIds.put(R.id.menu_search_iv, 30);
        sViewsWithIds.put(R.id.menu_save_btn, 31);
        sViewsWithIds.put(R.id.menu_save_iv, 32);
        sViewsWithIds.put(R.id.loading_view, 33);
        sViewsWithIds.put(R.id.page_select_layout, 34);
        sViewsWithIds.put(R.id.page_select_close_btn, 35);
        sViewsWithIds.put(R.id.page_select_dialog_btn, 36);
        sViewsWithIds.put(R.id.thumb_list_recycler_view, 37);
        sViewsWithIds.put(R.id.page_bar, 38);
        sViewsWithIds.put(R.id.page_bar_txt, 39);
    }

    public ActivityCatalogReaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the 39 mapped ids plus the root in slot 0, enough to hold the highest index, 39.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityCatalogReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bindings[0]
        // becomes CatalogReaderLayoutMain, bindings[10] becomes backBtn and bindings[33] becomes
        // loadingView. The 0 passed first means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView) bindings[6]
            , (com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView) bindings[7]
            , (com.sollerio.gtmccloud.widget.catalog.view.DynamicsView) bindings[4]
            , (com.sollerio.gtmccloud.widget.catalog.view.DynamicsView) bindings[5]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[12]
            , (com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView) bindings[8]
            , (com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView) bindings[9]
            , (android.widget.SeekBar) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the layout's tag on the root RelativeLayout before setRootTag records this
        // binding on the root view.
        this.CatalogReaderLayoutMain.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first scheduled frame calls executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; only the comparison with zero
                // matters.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same monitor as executeBindings, so this check cannot interleave with the
            // clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions in the layout, clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
