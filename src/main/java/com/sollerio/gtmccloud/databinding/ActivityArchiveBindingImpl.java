/*
 * Concrete binding for the activity_archive layout. A static table maps fifteen view ids to slots
 * 1 through 15, and slot 0 holds the root DrawerLayout; the constructor asks mapBindings for all
 * sixteen views and passes them, cast, to the parent. A single synchronized long, mDirtyFlags,
 * records pending work: invalidateAll sets a bit and requests a rebind, hasPendingBindings tests
 * for nonzero, and executeBindings only clears it because no view reads the model. setVariable
 * accepts only the BR.viewModel id and sends it to setViewModel.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;

public class ActivityArchiveBindingImpl extends ActivityArchiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is the index in the bindings array where that id's view will be placed.
        // Index 0 is kept for the root view, so numbering starts at 1.
        sViewsWithIds.put(R.id.archive_main_layout, 1);
        sViewsWithIds.put(R.id.image_bg, 2);
        sViewsWithIds.put(R.id.archive_title_layout, 3);
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.setting, 6);
        sViewsWithIds.put(R.id.home, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.archive_search_layout, 9);
        sViewsWithIds.put(R.id.search_content, 10);
        sViewsWithIds.put(R.id.search, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.Archive_message_noFile, 14);
        sViewsWithIds.put(R.id.nav_view, 15);
    }

    public ActivityArchiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the fifteen ids above plus the root in slot 0; a smaller value would leave no room
        // for the highest index, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityArchiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the parent constructor's parameter order. For example,
        // bindings[14] is the Archive_message_noFile view and becomes ArchiveMessageNoFile, and
        // bindings[0] becomes drawerLayout. The 0 means the base class watches no observable
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the tag the layout placed on the root DrawerLayout before setRootTag stores a
        // reference to this binding on the root.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the first scheduled pass runs executeBindings
        // even though nothing has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, because hasPendingBindings and
                // executeBindings only compare against zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to clear the flags, so a check
            // made during a rebind sees a consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, which tells the caller that this layout has no variable
        // with that id.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollerio.gtmccloud.archive.ArchiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sollerio.gtmccloud.archive.ArchiveViewModel ViewModel) {
        // Only stores the model; it sets no dirty bit and requests no rebind, which matches
        // executeBindings having nothing to refresh.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any field change reports that nothing needs
        // rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind, since no binding expression reads the
            // model. After this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
