/*
 * Fills the welcome binding's fields from a seven-slot view array and tracks one dirty bit. The
 * root takes slot 0, and the six ids in sViewsWithIds take slots 1 to 6. The constructor casts the
 * slots in the superclass's parameter order, clears the root's tag, records the binding on the
 * root and requests a first rebind. There are no variables or expressions, so every rebind only
 * clears the bit.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.R;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the root plus the six ids registered in the static block.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, ActivityWelcomeBindingImpl.sIncludes, ActivityWelcomeBindingImpl.sViewsWithIds));
    }

    private ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        // For example, mainLayout is slot 0 and progressBar slot 6. The order follows the
        // superclass parameters, not the slot numbers.
        super(bindingComponent, view, 0, (ImageView) objects[2], (SpinKitView) objects[4], (RelativeLayout) objects[0], (MagicProgressBar) objects[6], (ImageView) objects[1], (TextView) objects[5], (TextView) objects[3]);
        this.mDirtyFlags = -1L;
        this.mainLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers the whole binding because no variables exist.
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
        // Stores nothing; the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no view expressions to evaluate, so a pass only resets the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.top_logo, 1);
        ActivityWelcomeBindingImpl.sViewsWithIds.put(R.id.bottom_logo, 2);
        ActivityWelcomeBindingImpl.sViewsWithIds.put(R.id.tv_version, 3);
        ActivityWelcomeBindingImpl.sViewsWithIds.put(R.id.iv_loading, 4);
        ActivityWelcomeBindingImpl.sViewsWithIds.put(R.id.tv_loading, 5);
        ActivityWelcomeBindingImpl.sViewsWithIds.put(R.id.progressBar, 6);
    }
}
