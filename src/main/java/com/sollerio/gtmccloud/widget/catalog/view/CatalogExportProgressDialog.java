/*
 * Center popup that shows export progress for a named file and then switches to a share prompt.
 * The caller creates it with the file name, registers a listener, feeds setProgress while
 * exporting and calls finish when done. The share and cancel buttons only forward to the listener,
 * so a listener should be set before they can be pressed. close dismisses the popup.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.lxj.xpopup.core.CenterPopupView;

public class CatalogExportProgressDialog extends CenterPopupView {
    MagicProgressBar progressBar;
    TextView progressTv,titleTv;
    StateButton share,cancel;
    String filename;
    OnExportProgressListener mOnExportProgressListener;
    public CatalogExportProgressDialog(Context context,String filename) {
        super(context);
        this.filename=filename;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_export_progress;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressBar=findViewById(R.id.progressBar);
        share=findViewById(R.id.share);
        cancel=findViewById(R.id.cancel);
        titleTv=findViewById(R.id.title);
        progressTv=findViewById(R.id.progress_tv);

        progressTv.setText("檔名 : "+filename);
        share.setOnClickListener(view -> {
            mOnExportProgressListener.onShare();
        });

        cancel.setOnClickListener(view -> {
            mOnExportProgressListener.onCancel();
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void close(){
        dismiss();
    }

    /**
     * Animates the bar to the given fraction. setProgress and finish both use views bound in
     * onCreate, so they apply only after the popup has been created.
     */
    public void setProgress(float progress){
        progressBar.setSmoothPercent(progress);
    }

    /**
     * Hides the bar, reveals the share button in blue, and replaces the title and filename text
     * with the success and share-prompt messages.
     */
    public void finish(){
        progressBar.setVisibility(View.GONE);
        share.setVisibility(View.VISIBLE);
        share.setNormalTextColor(0xFF3580F6);
        titleTv.setText("匯出成功");
        progressTv.setText("點擊前往進行分享");
    }

    public void setOnExportProgressListener(OnExportProgressListener onExportProgressListener){
        this.mOnExportProgressListener=onExportProgressListener;
    }
    public interface OnExportProgressListener{
        void onShare();
        void onCancel();
    }
}
