/*
 * Wraps the video playback layout, which has no variables. It only exposes four views and tracks a
 * single dirty bit. The constructor maps the view tree into four slots: the root comes from slot 0
 * and the ids in sViewsWithIds fill slots 1 to 3. The superclass receives those slots in its own
 * parameter order. Because executeBindings only clears the bit, a rebind never changes any view.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;

public class ActivityPlayBindingImpl extends ActivityPlayBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ActivityPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root. The player view, share image and original player view take slots 1
        // to 3 through sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, ActivityPlayBindingImpl.sIncludes, ActivityPlayBindingImpl.sViewsWithIds));
    }

    private ActivityPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        // Slots are passed in the superclass's parameter order, so the index order differs from
        // the slot order.
        super(bindingComponent, view, 0, (RelativeLayout) objects[0], (PlayerView) objects[3], (SmartPickVideo) objects[1], (ImageView) objects[2]);
        this.mDirtyFlags = -1L;
        this.activityPlay.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists because there are no variables to track.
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
        // Stores nothing for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so the pass only clears the pending bit.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.video_player, 1);
        ActivityPlayBindingImpl.sViewsWithIds.put(R.id.video_share, 2);
        ActivityPlayBindingImpl.sViewsWithIds.put(R.id.original_player_view, 3);
    }
}
