/*
 * Fills the private-policy binding's fields from a nine-slot view array and keeps a single dirty
 * bit. mapBindings gives slot 0 to the root, which is the only view whose tag is cleared. Slots 1
 * to 8 come from the ids registered in sViewsWithIds. The slots are cast and passed to the
 * superclass in its own parameter order. The layout has no variables, so every rebind only clears
 * the bit, and setVariable never stores a value.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;

public class ActivityPrivatePolicyBindingImpl extends ActivityPrivatePolicyBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ActivityPrivatePolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the array, which holds the root plus the eight ids registered below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, ActivityPrivatePolicyBindingImpl.sIncludes, ActivityPrivatePolicyBindingImpl.sViewsWithIds));
    }

    private ActivityPrivatePolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        // For example, agreeCancel takes slot 8 and agreeLayout slot 5. The indexes follow the
        // superclass's parameter order, not the slot order.
        super(bindingComponent, view, 0, (TextView) objects[8], (ConstraintLayout) objects[5], (TextView) objects[7], (ImageView) objects[3], (RelativeLayout) objects[0], (Toolbar) objects[2], (AppBarLayout) objects[1], (TextView) objects[4], (WebView) objects[6]);
        this.mDirtyFlags = -1L;
        this.newsMainLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        this.setRootTag(view);
        // Runs after all fields are set because it requests a rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because no view depends on a variable.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // No variables exist, so the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        // There are no observable fields to track.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no view expressions, so a pass only marks the binding as clean.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.top_layout, 1);
        ActivityPrivatePolicyBindingImpl.sViewsWithIds.put(R.id.toolbar, 2);
        ActivityPrivatePolicyBindingImpl.sViewsWithIds.put(R.id.news_back, 3);
        ActivityPrivatePolicyBindingImpl.sViewsWithIds.put(R.id.tvTitle, 4);
        ActivityPrivatePolicyBindingImpl.sViewsWithIds.put(R.id.agree_layout, 5);
        ActivityPrivatePolicyBindingImpl.sViewsWithIds.put(R.id.webview, 6);
        ActivityPrivatePolicyBindingImpl.sViewsWithIds.put(R.id.agree_ok, 7);
        ActivityPrivatePolicyBindingImpl.sViewsWithIds.put(R.id.agree_cancel, 8);
    }
}
