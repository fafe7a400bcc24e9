/*
 * Concrete binding for the archive select dialog. The public constructor has mapBindings walk the
 * view tree into a five-slot array, with the root in slot 0 and the four id-bearing views in slots
 * 1 to 4. The private constructor then casts those slots into the parent's fields. Since nothing
 * is bound to a view, executeBindings only clears the dirty flags.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;

/**
 * Concrete binding with one variable, name. No view reads it, so setName only stores the value.
 */
public class ArchiveDialogSelectBindingImpl extends ArchiveDialogSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The values are array slots, not ids: mapBindings puts the view with R.id.title in slot
        // 1, R.id.exit in slot 4, and so on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.test, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.exit, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArchiveDialogSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 5 covers the highest slot, 4, plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArchiveDialogSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in ascending order; a
        // slot holding the wrong view type fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.sollerio.gtmccloud.message.ui.view.StateButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag now that mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        // Stores this binding in the root view's tag, where DataBindingUtil.getBinding looks for
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the invalidate-all flag. Assigning it replaces the initial
                // all-ones value.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.name is the only id this binding takes; any other id leaves it unchanged and yields
        // false.
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, and it is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): null
    flag mapping end*/
}
