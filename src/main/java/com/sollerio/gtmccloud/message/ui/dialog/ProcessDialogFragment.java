/*
 * Shows a non-cancellable, transparent dialog with a processing message and the progress area
 * hidden, so only the text is visible. Any okdownload DownloadContext it holds is stopped in
 * onDestroy.
 */
package com.sollerio.gtmccloud.message.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.DialogHomeProgressBinding;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.liulishuo.okdownload.DownloadContext;

public class ProcessDialogFragment extends DialogFragment {


    DialogHomeProgressBinding bind;
    PromptDialog promptDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.dialog_style);
        setCancelable(false);
    }

    DownloadContext context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bind = DataBindingUtil.inflate(inflater, R.layout.dialog_home_progress, container, false);
        bind.tvLoading.setText(R.string.message_post_process);
        // INVISIBLE hides the progress area but keeps its space in the layout.
        bind.progressLayout.setVisibility(View.INVISIBLE);

        return bind.getRoot();
    }


    @Override
    public void onDestroy() {
        // A null context means no download to stop.
        if (context != null) {
            context.stop();
        }
        super.onDestroy();
    }
}
