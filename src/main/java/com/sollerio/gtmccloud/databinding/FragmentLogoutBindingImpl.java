/*
 * Looks up the logout dialog's views once and passes them to FragmentLogoutBinding. With no
 * variables, a binding pass only clears the dirty flag; invalidateAll raises the flag and
 * schedules a rebind, and hasPendingBindings reports it.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public class FragmentLogoutBindingImpl extends FragmentLogoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indexes. Slot 0 stays free for the root, so the eight ids take slots 1
     * to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_linear, 1);
        sViewsWithIds.put(R.id.Login_close, 2);
        sViewsWithIds.put(R.id.Login_title, 3);
        sViewsWithIds.put(R.id.login_line1, 4);
        sViewsWithIds.put(R.id.Logout_item1, 5);
        sViewsWithIds.put(R.id.Logout_item2, 6);
        sViewsWithIds.put(R.id.Logout_item3, 7);
        sViewsWithIds.put(R.id.Logout_ok, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for nine slots, the root plus eight ids. The private constructor then casts each
        // slot by its index; for example, Logout_item1 maps to 5, so bindings[5] becomes the first
        // info row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Keeps the root RelativeLayout, clears its tag, and tags the root with this binding
        // through setRootTag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so hasPendingBindings returns true until executeBindings runs.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    /**
     * No fields are observed, so no change ever makes the binding dirty.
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
