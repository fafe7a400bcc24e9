/*
 * Finds the row's views once by id, casts each to the type the abstract binding expects, and
 * stores them there. There are no variables, so the binding work is limited to a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public class ItemArchiveContentListBindingImpl extends ItemArchiveContentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The twelve ids take slots 1 to 12, and slot 0 belongs to the root RelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ArchiveItem_card, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.ArchiveItem_typeThumbnail, 3);
        sViewsWithIds.put(R.id.ArchiveItem_name, 4);
        sViewsWithIds.put(R.id.ArchiveItem_description, 5);
        sViewsWithIds.put(R.id.ArchiveItem_date, 6);
        sViewsWithIds.put(R.id.ArchiveItem_size, 7);
        sViewsWithIds.put(R.id.ArchiveItem_time, 8);
        sViewsWithIds.put(R.id.ArchiveItem_state, 9);
        sViewsWithIds.put(R.id.ArchiveItem_download, 10);
        sViewsWithIds.put(R.id.ArchiveItem_progress_download, 11);
        sViewsWithIds.put(R.id.line, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemArchiveContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots, the root plus the twelve ids. mapBindings fills each slot with the
        // view found under the mapped id, in one walk of the tree from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemArchiveContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot given in sViewsWithIds; for example, ArchiveItem_download maps
        // to 10, so bindings[10] is the download ImageView. Changing a slot number in only one of
        // the two places would pass the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.sollerio.gtmccloud.archive.module.ImageViewScale) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[2]
            );
        // The root is taken from slot 0, because it has no id in the map.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use when they
        // write it.
        synchronized(this) {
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


    /**
     * No fields are observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
