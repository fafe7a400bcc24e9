/*
 * Shows a small dialog for choosing how to share. The link view reports "link" to the callback,
 * the file view reports "file", and each then dismisses the dialog. Width, animations and the
 * rounded white background follow the same rules as the select dialog: 40% width on a tablet, 60%
 * otherwise. The close button dismisses without calling the callback. Callers compare the returned
 * string against these two literals.
 */
package com.sollerio.gtmccloud.archive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.FlycoDialog.BaseDialog;
import com.sollerio.gtmccloud.base.FlycoDialog.animation.FadeExit;
import com.sollerio.gtmccloud.base.FlycoDialog.animation.ZoomInEnter;
import com.sollerio.gtmccloud.databinding.ArchiveDialogShareSelectBinding;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

public class ArchiveSelectShareDialog extends BaseDialog<ArchiveSelectShareDialog> {

    ArchiveDialogShareSelectBinding bind;
    Context context;
    public interface RequestCallBack {
        void response(String type);

    }
    private RequestCallBack mCallBack;


    public ArchiveSelectShareDialog(Context context, RequestCallBack mCallBack) {
        super(context);
        this.mCallBack = mCallBack;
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

        bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_share_select,null,false);
        // White background with corners of 5dp converted to pixels.
        bind.getRoot().setBackgroundDrawable(cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

        bind.link.setOnClickListener(view -> {
            mCallBack.response("link");
            dismiss();
        });
        bind.file.setOnClickListener(view -> {
            mCallBack.response("file");
            dismiss();
        });

        return bind.getRoot();
    }

    @Override
    public void setUiBeforShow() {

        bind.exit.setOnClickListener(view -> {
            dismiss();
        });
    }
    public Drawable cornerDrawable(int color, float corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setColor(color);
        return drawable;
    }

}
