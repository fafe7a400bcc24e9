/*
 * Holds the views of one fragment layout and pushes eight bound values into them. Each setter
 * stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later reads
 * those bits and updates only the views whose inputs changed. The public constructor gathers the
 * layout's views into an 18-slot array, and the private one hands them to the parent and keeps two
 * untagged layouts itself. mDirtyFlags is shared between the setters and executeBindings, and
 * every access to it synchronizes on this instance.
 */
package com.sollerio.gtmccloud.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;

public class FragmentAgentwebBindingImpl extends FragmentAgentwebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps view ids to slots 8 to 17 of the bindings array; slots 0 to 7 hold the tagged
        // views, so every index cast in the private constructor must agree with this table.
        sViewsWithIds.put(R.id.bottom_sheet, 8);
        sViewsWithIds.put(R.id.expand_icon, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.top_layout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.back, 13);
        sViewsWithIds.put(R.id.refresh, 14);
        sViewsWithIds.put(R.id.action_layout, 15);
        sViewsWithIds.put(R.id.arrow_left, 16);
        sViewsWithIds.put(R.id.arrow_right, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentAgentwebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, one more than slot 17, the highest slot used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAgentwebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.sollerio.gtmccloud.widget.ExpandIconView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, so the
        // views no longer carry layout tags.
        this.download.setTag(null);
        this.info.setTag(null);
        this.linearLayout.setTag(null);
        // mboundView2 and mboundView3 are not in the id table, so they are found only by tag as
        // slots 2 and 3 and are held here rather than in the parent.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.share.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, for example 0x124 and
                // 0x101, so this one bit forces every view update; it also replaces the all-ones
                // start value.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one a setter just set, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown id so the caller knows the layout has no such variable. A value
     * of the wrong type throws ClassCastException, and a null Boolean for isFileMode, isShowShare,
     * isMessageMode or isDownload throws NullPointerException when it is unboxed into the
     * primitive parameter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.titleName == variableId) {
            setTitleName((String) variable);
        }
        else if (BR.isFileMode == variableId) {
            setIsFileMode((Boolean) variable);
        }
        else if (BR.fileId == variableId) {
            setFileId((Integer) variable);
        }
        else if (BR.isShowShare == variableId) {
            setIsShowShare((Boolean) variable);
        }
        else if (BR.infoText == variableId) {
            setInfoText((String) variable);
        }
        else if (BR.isMessageMode == variableId) {
            setIsMessageMode((Boolean) variable);
        }
        else if (BR.isDownload == variableId) {
            setIsDownload((Boolean) variable);
        }
        else if (BR.fileMime == variableId) {
            setFileMime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleName(@Nullable String TitleName) {
        // Every setter here keeps this order: store the value, set its bit under the lock, notify,
        // then request a rebind; the view itself changes only in the later executeBindings pass.
        this.mTitleName = TitleName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that titleName changed before the rebind runs.
        notifyPropertyChanged(BR.titleName);
        super.requestRebind();
    }
    @Override
    public void setIsFileMode(boolean IsFileMode) {
        this.mIsFileMode = IsFileMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFileMode);
        super.requestRebind();
    }
    @Override
    public void setFileId(@Nullable Integer FileId) {
        this.mFileId = FileId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fileId);
        super.requestRebind();
    }
    @Override
    public void setIsShowShare(boolean IsShowShare) {
        this.mIsShowShare = IsShowShare;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isShowShare);
        super.requestRebind();
    }
    @Override
    public void setInfoText(@Nullable String InfoText) {
        this.mInfoText = InfoText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.infoText);
        super.requestRebind();
    }
    @Override
    public void setIsMessageMode(boolean IsMessageMode) {
        this.mIsMessageMode = IsMessageMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isMessageMode);
        super.requestRebind();
    }
    @Override
    public void setIsDownload(boolean IsDownload) {
        this.mIsDownload = IsDownload;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isDownload);
        super.requestRebind();
    }
    @Override
    public void setFileMime(@Nullable String FileMime) {
        this.mFileMime = FileMime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in two phases: first compute each derived value whose inputs are dirty, then apply the
     * values to views under the same masks, so a view is touched only when one of its inputs
     * changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step; a setter that runs during this pass sets
        // a new bit that causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once so the whole pass works from one consistent set of values.
        java.lang.String titleName = mTitleName;
        boolean isFileMode = mIsFileMode;
        java.lang.Integer fileId = mFileId;
        boolean isShowShare = mIsShowShare;
        java.lang.String infoText = mInfoText;
        boolean isMessageMode = mIsMessageMode;
        boolean isDownload = mIsDownload;
        int isFileModeViewGONEViewVISIBLE = 0;
        int isFileModeViewVISIBLEViewGONE = 0;
        boolean fileIdNotZero = false;
        int isShowShareViewVISIBLEViewINVISIBLE = 0;
        boolean infoTextEmpty = false;
        int infoTextEmptyViewGONEViewVISIBLE = 0;
        Drawable isDownloadDrawable = null;
        boolean fileIdNotZeroIsMessageMode = false;
        int fileIdNotZeroIsMessageModeViewVISIBLEViewGONE = 0;

        // Mask 0x102 means isFileMode changed or everything was invalidated.
        if ((dirtyFlags & 0x102L) != 0) {
            if((dirtyFlags & 0x102L) != 0) {
                if(isFileMode) {
                        dirtyFlags |= 0x500000L;
                }
                else {
                        dirtyFlags |= 0x280000L;
                }
            }

                // The two results are opposite: isFileMode true hides mboundView2 and shows
                // mboundView3, false does the reverse, so exactly one of them is visible.
                isFileModeViewGONEViewVISIBLE = ((isFileMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                isFileModeViewVISIBLEViewGONE = ((isFileMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x124L) != 0) {
                // safeUnbox turns a null fileId into 0, so null and 0 both give false.
                fileIdNotZero = ViewDataBinding.safeUnbox(fileId) != 0;
            if((dirtyFlags & 0x124L) != 0) {
                if(fileIdNotZero) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x108L) != 0) {
            if((dirtyFlags & 0x108L) != 0) {
                if(isShowShare) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // Hiding uses INVISIBLE rather than GONE, so share keeps its space in the layout
                // when hidden.
                isShowShareViewVISIBLEViewINVISIBLE = ((isShowShare) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x110L) != 0) {
                // Only the exact empty string counts as empty. With infoText "", info is GONE.
                // With null, the result is false: info stays VISIBLE and tvDescription is given
                // null.
                infoTextEmpty = ((infoText != null) ? (infoText.equals("")) : (false));
            if((dirtyFlags & 0x110L) != 0) {
                if(infoTextEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                infoTextEmptyViewGONEViewVISIBLE = ((infoTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x140 means isDownload changed or everything was invalidated.
        if ((dirtyFlags & 0x140L) != 0) {
            if((dirtyFlags & 0x140L) != 0) {
                if(isDownload) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // isDownload true loads R.drawable.btn_delet_n and false loads
                // R.drawable.ic_download, resolved through the download view's context.
                isDownloadDrawable = AppCompatResources.getDrawable(download.getContext(), ((isDownload) ? (R.drawable.btn_delet_n) : (R.drawable.ic_download)));
        }
        // Mask 0x124 covers fileId, isMessageMode and invalidate-all. For example, fileId 5 with
        // isMessageMode true gives VISIBLE, while fileId null with isMessageMode true gives GONE.
        if ((dirtyFlags & 0x124L) != 0) {
                // message mode only shows the download button when a file id is set
                fileIdNotZeroIsMessageMode = ((fileIdNotZero) ? (isMessageMode) : (false));
            if((dirtyFlags & 0x124L) != 0) {
                if(fileIdNotZeroIsMessageMode) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                fileIdNotZeroIsMessageModeViewVISIBLEViewGONE = ((fileIdNotZeroIsMessageMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views change only after every derived value is ready; the download image and its
        // visibility use different masks, so a change to isDownload alone leaves its visibility as
        // it was.
        if ((dirtyFlags & 0x140L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.download, isDownloadDrawable);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.download.setVisibility(fileIdNotZeroIsMessageModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.info.setVisibility(infoTextEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, infoText);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.mboundView2.setVisibility(isFileModeViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(isFileModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.share.setVisibility(isShowShareViewVISIBLEViewINVISIBLE);
        }
        // Title changes need no derived value, so titleName goes straight to tvTitle under mask
        // 0x101.
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleName
        flag 1 (0x2L): isFileMode
        flag 2 (0x4L): fileId
        flag 3 (0x8L): isShowShare
        flag 4 (0x10L): infoText
        flag 5 (0x20L): isMessageMode
        flag 6 (0x40L): isDownload
        flag 8 (0x100L): null
    flag mapping end*/
}
