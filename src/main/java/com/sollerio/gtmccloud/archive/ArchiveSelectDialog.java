/*
 * Shows a centred dialog listing two options, with texts and title chosen from the isShare,
 * isCatalog and isDownload flags given at construction. Each option is an inflated item view added
 * to contentLayout. Tapping an option passes its position to the callback, 0 for the first and 1
 * for the second, and then dismisses the dialog. The dialog takes 40% of the screen width on a
 * tablet and 60% otherwise, zooms in on show and fades out on dismiss. The close button only
 * dismisses and never reaches the callback.
 */
package com.sollerio.gtmccloud.archive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.FlycoDialog.BaseDialog;
import com.sollerio.gtmccloud.base.FlycoDialog.animation.FadeExit;
import com.sollerio.gtmccloud.base.FlycoDialog.animation.ZoomInEnter;
import com.sollerio.gtmccloud.databinding.ArchiveDialogSelectBinding;
import com.sollerio.gtmccloud.databinding.ArchiveDialogSelectItemBinding;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

public class ArchiveSelectDialog extends BaseDialog<ArchiveSelectDialog> {

    ArchiveDialogSelectBinding bind;
    Context context;
    boolean isCatalog;
    boolean isShare;
    boolean isDownload;

    public interface RequestCallBack {
        void response(int index); //0:online 1:download

    }
    private RequestCallBack mCallBack;


    public ArchiveSelectDialog(Context context, boolean isCatalog, boolean isShare, boolean isDownload, RequestCallBack mCallBack) {
        super(context);
        this.mCallBack = mCallBack;
        this.isCatalog = isCatalog;
        this.isShare = isShare;
        this.isDownload = isDownload;
        this.context = context;
    }

    @Override
    public View onCreateView() {
        if (StaticMethodPack.isPad(getContext())){
            widthScale(0.4f);
        }else{
            widthScale(0.6f);
        }

        showAnim(new ZoomInEnter());
        dismissAnim(new FadeExit());

        bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_select,null,false);
        // White background with 5dp rounded corners; dp2px converts the radius to pixels for
        // cornerDrawable.
        bind.getRoot().setBackgroundDrawable(cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

        // In share mode only the file case sets titles. The folder case keeps whatever title the
        // layout defines.
        if (isShare){
            //分享模式
            if (isCatalog){
                //資料夾
                String[] conmmands = {context.getString(R.string.catalog_online), context.getString(R.string.catalog_download)};
                for (int i=0; i<2; i++){
                    ArchiveDialogSelectItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_select_item,null,false);
                    item.setVariable(BR.name, conmmands[i]);
                    // The loop counter is copied into a separate local so the lambda can capture
                    // it; the lambda then reports this item's position.
                    int index = i;
                    item.title.setOnClickListener(view -> {
                        mCallBack.response(index);
                        dismiss();
                    });
                    // The separator line is hidden on the last item, so it only appears between
                    // options.
                    if (i==1){
                        item.line.setVisibility(View.GONE);
                    }
                    bind.contentLayout.addView(item.getRoot());
                }
            }else{
                //檔案
                bind.title.setText(R.string.file_select_title);
                bind.test.setText(R.string.file_select_title2);
                String[] conmmands = {context.getString(R.string.file_link), context.getString(R.string.file_download)};
                for (int i=0; i<2; i++){
                    ArchiveDialogSelectItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_select_item,null,false);
                    item.setVariable(BR.name, conmmands[i]);
                    int index = i;
                    item.title.setOnClickListener(view -> {
                        mCallBack.response(index);
                        dismiss();
                    });
                    if (i==1){
                        item.line.setVisibility(View.GONE);
                    }
                    bind.contentLayout.addView(item.getRoot());
                }
            }
        }else{
            // Every branch below assigns a two-element array, so the loop always adds exactly two
            // options.
            String[] conmmands = null;
            if (isCatalog){
                bind.title.setText(R.string.catalog_select_title);
                conmmands = new String[]{context.getString(R.string.catalog_online), context.getString(R.string.catalog_download)};
            }else{
                if (isDownload){
                    // For a file with isDownload set, the first option reads as a link instead of
                    // online viewing; index 0 is still reported for it.
                    conmmands = new String[]{context.getString(R.string.file_link), context.getString(R.string.catalog_download)};
                }else {
                    conmmands = new String[]{context.getString(R.string.catalog_online), context.getString(R.string.catalog_download)};
                }
                bind.title.setText(R.string.catalog_select_title3);
            }
            for (int i=0; i<conmmands.length; i++){
                ArchiveDialogSelectItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_select_item,null,false);
                item.setVariable(BR.name, conmmands[i]);
                int index = i;
                item.title.setOnClickListener(view -> {
                    mCallBack.response(index);
                    dismiss();
                });
                if (i== conmmands.length-1){
                    item.line.setVisibility(View.GONE);
                }
                bind.contentLayout.addView(item.getRoot());
            }
        }
        return bind.getRoot();
    }

    @Override
    public void setUiBeforShow() {

        bind.exit.setOnClickListener(view -> {
            dismiss();
        });
    }
    /**
     * Builds a solid-colour GradientDrawable whose corner radius is given in pixels.
     */
    public Drawable cornerDrawable(int color, float corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setColor(color);
        return drawable;
    }

}
