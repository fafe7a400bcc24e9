/*
 * Binds the PDF screen's views to nine variables. Title, info text and the show-info, show-share,
 * message-mode and download flags drive views, while path, url and file id are only stored. Each
 * view-driving setter stores its value, ORs its own bit into mDirtyFlags under the object's lock,
 * notifies observers and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose mask matches. invalidateAll sets bit 512, which every mask
 * contains, so the first pass after construction refreshes every bound view.
 */
package com.sollerio.gtmccloud.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.pdf_handler.PDFLayout;
import com.skydoves.elasticviews.ElasticImageView;

public class ActivityPdfBindingImpl extends ActivityPdfBinding  {
    /**
     * Always null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot it fills in the array that mapBindings returns; the
     * constructor casts those slots by number.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root RelativeLayout from slot 0. It is held only so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Pending-change bits: 0x1 title, 0x4 show-info, 0x10 show-share, 0x40 info text, 0x80 message
     * mode, 0x100 download, 0x200 full refresh.
     */
    private long mDirtyFlags;

    public ActivityPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 15-slot array. Slots 6 to 14 come from the ids in
        // sViewsWithIds, and the other slots hold views that the layout marks for binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, ActivityPdfBindingImpl.sIncludes, ActivityPdfBindingImpl.sViewsWithIds));
    }

    private ActivityPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        // Slots are passed in the superclass's parameter order, not in slot order; a wrong index
        // here would hand a view to the wrong field or fail its cast.
        super(bindingComponent, view, 0, (LinearLayout) objects[9], (ImageView) objects[8], (NestedScrollView) objects[13], (RelativeLayout) objects[10], (ElasticImageView) objects[2], (ExpandIconView) objects[14], (ElasticImageView) objects[3], (TextView) objects[5], (TextView) objects[12], (PDFLayout) objects[11], (ElasticImageView) objects[4], (Toolbar) objects[7], (AppBarLayout) objects[6], (TextView) objects[1]);
        this.mDirtyFlags = -1L;
        // Clears the tags of the views that were located for binding, so the root tag and view
        // tags don't keep binding markers.
        this.download.setTag(null);
        this.info.setTag(null);
        this.infoText.setTag(null);
        this.mboundView0 = (RelativeLayout) objects[0];
        this.mboundView0.setTag(null);
        this.share.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(view);
        // Runs last because the rebind it requests reads the view fields assigned above. It also
        // replaces the -1 set earlier with the single full-refresh bit.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setters and executeBindings take the same lock, so a bit set by one thread isn't lost
        // while another swaps the flags out.
        synchronized (this) {
            // 512 is 0x200, which every mask in executeBindings includes, so the next pass
            // rewrites every bound view.
            this.mDirtyFlags = 512L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings still has views to update.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Dispatches by variable id and casts the value. A wrong type throws ClassCastException,
        // and a null passed for a Boolean variable throws NullPointerException when it is unboxed
        // into the boolean setter.
        if (BR.titleName == variableId) {
            this.setTitleName((String)variable);
        }
        else if (BR.path == variableId) {
            this.setPath((String)variable);
        }
        else if (BR.isShowInfo == variableId) {
            this.setIsShowInfo((Boolean)variable);
        }
        else if (BR.fileId == variableId) {
            this.setFileId((Integer)variable);
        }
        else if (BR.isShowShare == variableId) {
            this.setIsShowShare((Boolean)variable);
        }
        else if (BR.url == variableId) {
            this.setUrl((String)variable);
        }
        else if (BR.infoText == variableId) {
            this.setInfoText((String)variable);
        }
        else if (BR.isMessageMode == variableId) {
            this.setIsMessageMode((Boolean)variable);
        }
        else {
            // An unknown id returns false so the caller knows no variable took the value.
            if (BR.isDownload != variableId) {
                return false;
            }
            this.setIsDownload((Boolean)variable);
        }
        return true;
    }

    /**
     * Bit 0x1 is read only by mask 0x201, which writes tvTitle.
     */
    @Override
    public void setTitleName(@Nullable final String mTitleName) {
        this.mTitleName = mTitleName;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.titleName);
        super.requestRebind();
    }

    /**
     * Only stores the value. It sets no dirty bit and triggers no rebind, so no view changes.
     * setFileId and setUrl behave the same way.
     */
    @Override
    public void setPath(@Nullable final String mPath) {
        this.mPath = mPath;
    }

    /**
     * Bit 0x4 feeds mask 0x204, which shows or hides the info button.
     */
    @Override
    public void setIsShowInfo(final boolean mIsShowInfo) {
        this.mIsShowInfo = mIsShowInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.isShowInfo);
        super.requestRebind();
    }

    @Override
    public void setFileId(@Nullable final Integer mFileId) {
        this.mFileId = mFileId;
    }

    /**
     * Bit 0x10 feeds mask 0x210, which shows or hides the share button.
     */
    @Override
    public void setIsShowShare(final boolean mIsShowShare) {
        this.mIsShowShare = mIsShowShare;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.isShowShare);
        super.requestRebind();
    }

    @Override
    public void setUrl(@Nullable final String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Bit 0x40 feeds mask 0x240, which writes infoText.
     */
    @Override
    public void setInfoText(@Nullable final String mInfoText) {
        this.mInfoText = mInfoText;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.infoText);
        super.requestRebind();
    }

    /**
     * Bit 0x80 feeds mask 0x280, which sets the download button's visibility.
     */
    @Override
    public void setIsMessageMode(final boolean mIsMessageMode) {
        this.mIsMessageMode = mIsMessageMode;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(BR.isMessageMode);
        super.requestRebind();
    }

    /**
     * Bit 0x100 feeds mask 0x300, which picks the download button's icon.
     */
    @Override
    public void setIsDownload(final boolean mIsDownload) {
        this.mIsDownload = mIsDownload;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(BR.isDownload);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever causes a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // The bits are copied and zeroed atomically. A setter that runs during the pass therefore
        // leaves a fresh bit and a new rebind request instead of being wiped out.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String mTitleName = this.mTitleName;
        final boolean mIsShowInfo = this.mIsShowInfo;
        final boolean mIsShowShare = this.mIsShowShare;
        final String mInfoText = this.mInfoText;
        final boolean mIsMessageMode = this.mIsMessageMode;
        final boolean mIsDownload = this.mIsDownload;
        // The defaults (0, View.VISIBLE) are applied only when the matching mask below is set, and
        // in that case they are always overwritten first.
        int infoVisibility = 0;
        int shareVisibility = 0;
        int downloadVisibility = 0;
        Drawable drawable = null;
        // For example, after setIsShowInfo(false) the flags are 0x4, and 0x4 & 0x204 is nonzero,
        // so the info button gets 8. Since 0x4 & 0x210 is 0, the share button is left alone.
        if ((mDirtyFlags & 0x204L) != 0x0L) {
            if (mIsShowInfo) {
                mDirtyFlags |= 0x20000L;
            }
            else {
                mDirtyFlags |= 0x10000L;
            }
            if (mIsShowInfo) {
                infoVisibility = 0;
            }
            else {
                // 8 is View.GONE, so the hidden button also takes no layout space.
                infoVisibility = 8;
            }
        }
        if ((mDirtyFlags & 0x210L) != 0x0L) {
            if (mIsShowShare) {
                mDirtyFlags |= 0x2000L;
            }
            else {
                mDirtyFlags |= 0x1000L;
            }
            if (mIsShowShare) {
                shareVisibility = 0;
            }
            else {
                shareVisibility = 8;
            }
        }
        if ((mDirtyFlags & 0x280L) != 0x0L) {
            if (mIsMessageMode) {
                mDirtyFlags |= 32768L;
            }
            else {
                mDirtyFlags |= 16384L;
            }
            // The download button is only shown in message mode
            if (mIsMessageMode) {
                downloadVisibility = 0;
            }
            else {
                downloadVisibility = 8;
            }
        }
        // The icon depends only on isDownload: btn_delet_n when true, ic_download when false.
        if ((mDirtyFlags & 0x300L) != 0x0L) {
            if (mIsDownload) {
                mDirtyFlags |= 2048L;
            }
            else {
                mDirtyFlags |= 1024L;
            }
            int drawableRes;
            if (mIsDownload) {
                drawableRes = R.drawable.btn_delet_n;
            }
            else {
                drawableRes = R.drawable.ic_download;
            }
            // The drawable is resolved with the download button's own context, so that view's
            // theme applies.
            drawable = AppCompatResources.getDrawable(this.download.getContext(), drawableRes);
        }
        // Uses the same mask as the block above, so the drawable is never applied while it is
        // still the null from its declaration.
        if ((mDirtyFlags & 0x300L) != 0x0L) {
            ImageViewBindingAdapter.setImageDrawable(this.download, drawable);
        }
        if ((mDirtyFlags & 0x280L) != 0x0L) {
            this.download.setVisibility(downloadVisibility);
        }
        if ((mDirtyFlags & 0x204L) != 0x0L) {
            this.info.setVisibility(infoVisibility);
        }
        if ((mDirtyFlags & 0x240L) != 0x0L) {
            TextViewBindingAdapter.setText(this.infoText, mInfoText);
        }
        if ((mDirtyFlags & 0x210L) != 0x0L) {
            this.share.setVisibility(shareVisibility);
        }
        // mTitleName may be null here.
        if ((mDirtyFlags & 0x201L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvTitle, mTitleName);
        }
    }

    static {
        // There are no included layouts.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.top_layout, 6);
        ActivityPdfBindingImpl.sViewsWithIds.put(R.id.toolbar, 7);
        ActivityPdfBindingImpl.sViewsWithIds.put(R.id.back, 8);
        ActivityPdfBindingImpl.sViewsWithIds.put(R.id.action_layout, 9);
        ActivityPdfBindingImpl.sViewsWithIds.put(R.id.content_layout, 10);
        ActivityPdfBindingImpl.sViewsWithIds.put(R.id.pdfLayout, 11);
        ActivityPdfBindingImpl.sViewsWithIds.put(R.id.page_number, 12);
        ActivityPdfBindingImpl.sViewsWithIds.put(R.id.bottom_sheet, 13);
        ActivityPdfBindingImpl.sViewsWithIds.put(R.id.expand_icon, 14);
    }
}
