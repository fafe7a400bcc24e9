/*
 * Concrete binding for the message post dialog, which wires twenty views and binds no data.
 * mapBindings walks the tree into a twenty-slot array, with the root at 0 and the nineteen ids in
 * sViewsWithIds at 1 to 19. The private constructor hands every slot, the root included, to the
 * parent constructor. After that, invalidateAll and executeBindings only set and clear one dirty
 * bit.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public class FragmentDialogMessagePostBindingImpl extends FragmentDialogMessagePostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The values are array slots, not ids, and run without gaps from top_layout at 1 to
        // viewpager at 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.ly_main, 5);
        sViewsWithIds.put(R.id.avatar_layout, 6);
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_spacing, 10);
        sViewsWithIds.put(R.id.tv_subject, 11);
        sViewsWithIds.put(R.id.ed_subject, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.tv_message, 14);
        sViewsWithIds.put(R.id.ed_message, 15);
        sViewsWithIds.put(R.id.layout_file, 16);
        sViewsWithIds.put(R.id.ic_file, 17);
        sViewsWithIds.put(R.id.tv_file, 18);
        sViewsWithIds.put(R.id.viewpager, 19);
    }

    public FragmentDialogMessagePostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 20 covers slot 19 plus the root at 0. Adding an id means raising it and the
        // slot numbers to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentDialogMessagePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. The root, slot 0,
        // goes in ninth as a RelativeLayout and becomes the parent's mainLayout field, so this
        // class keeps no separate root field. Every cast must match the view's type; for example,
        // slots 2 and 3 must be StateButtons and slot 18 an AppCompatTextView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.sollerio.gtmccloud.message.ui.view.StateButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.sollerio.gtmccloud.message.ui.view.StateButton) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            );
        // The root is reached through mainLayout here; its layout tag is cleared now that
        // mapBindings has used it.
        this.mainLayout.setTag(null);
        // Stores this binding in the root's tag, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks a full rebind. It replaces the initial all-ones
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the start value, means a rebind is pending.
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
        // No observable fields are tracked, so no change from one asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
