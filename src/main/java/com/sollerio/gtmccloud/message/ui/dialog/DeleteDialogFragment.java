/*
 * Runs a DeleteCommentApiParser request for one thread_id while a non-cancellable, undimmed dialog
 * shows a loading prompt. The outcome is shown as a success or error prompt, then forwarded to the
 * caller's RequestCallBack, and the dialog dismisses itself.
 */
package com.sollerio.gtmccloud.message.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Parser.DeleteCommentApiParser;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;

public class DeleteDialogFragment extends DialogFragment {
    public interface RequestCallBack {
        void success();

        void fail();
    }

    int thread_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and the dialog_style theme; with the transparent background set in
        // onCreateView, only the layout and prompt show.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
        setCancelable(false);
    }

    private RequestCallBack mCallBack;

    /**
     * Used when the framework recreates the fragment; thread_id and mCallBack then stay 0 and
     * null.
     */
    public DeleteDialogFragment() {
    }

    public DeleteDialogFragment(int thread_id, RequestCallBack callBack) {
        this.thread_id = thread_id;
        this.mCallBack = callBack;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sets the dim behind the dialog to zero, so the screen underneath is not darkened while
        // it is shown.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_process, container, false);
        // Restored after a turn, the dialog has no callback: the first one already sent the request.
        if (mCallBack == null) {
            dismiss();
            return view;
        }

        PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
        promptDialog.showLoading(getActivity().getResources().getString(R.string.message_delete_loading));
        // thread_id is passed as an int; the anonymous callback keeps promptDialog so it can show
        // the outcome later.
        DeleteCommentApiParser parser = new DeleteCommentApiParser(getActivity(), thread_id, new DeleteCommentApiParser.RequestCallBack() {
            @Override
            public void success() {
                // A dialog whose screen was turned while waiting has left its activity.
                if (getActivity() == null) return;
                // Here the prompt changes before the caller's success runs.
                promptDialog.showSuccess(getActivity().getResources().getString(R.string.message_delete_success));
                mCallBack.success();
                DeleteDialogFragment.this.dismiss();
            }

            @Override
            public void fail() {
                if (getActivity() == null) return;
                promptDialog.showError(getActivity().getResources().getString(R.string.message_delete_fail));
                mCallBack.fail();
                DeleteDialogFragment.this.dismiss();
            }
        });
        // Starts the request only after the callback is attached.
        parser.run();

        return view;
    }
}
