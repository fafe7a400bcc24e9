/*
 * Sends a status change for one thread while a non-cancellable dialog shows a loading prompt.
 * onCreateView runs a PostChangeStatusParser, forwards its success or failure to the caller's
 * RequestCallBack, shows a result prompt and then dismisses itself.
 */
package com.sollerio.gtmccloud.message.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Parser.PostChangeStatusParser;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;

public class ChangeStatusDialogFragment extends DialogFragment {

    /**
     * The parser's outcome reaches the caller here, before the result prompt appears.
     */
    public interface RequestCallBack {
        void success();

        void fail();
    }

    int thread_id;
    int status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it; it stays until dismissed in code.
        setCancelable(false);
    }

    private RequestCallBack mCallBack;

    /**
     * Used when the framework recreates the fragment; thread_id, status and mCallBack then keep
     * their defaults of 0, 0 and null.
     */
    public ChangeStatusDialogFragment() {
    }

    public ChangeStatusDialogFragment(int thread_id, int status, RequestCallBack callBack) {
        this.thread_id = thread_id;
        this.mCallBack = callBack;
        this.status = status;
    }

    @Override
    public void onStart() {
        super.onStart();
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
        promptDialog.showLoading(getActivity().getResources().getString(R.string.message_comment_change_status));


        // The ids go out as decimal text: thread 42 with status 1 becomes "42" and "1".
        PostChangeStatusParser parser = new PostChangeStatusParser(getActivity(),thread_id+"",status+"");

        parser.setCallBackListener(new PostChangeStatusParser.OnCallBackListener() {
            @Override
            public void onSuccess() {
                // A dialog whose screen was turned while waiting has left its activity.
                if (getActivity() == null) return;
                mCallBack.success();
                promptDialog.showSuccess(getActivity().getResources().getString(R.string.message_comment_success_status));
                ChangeStatusDialogFragment.this.dismiss();
            }

            @Override
            public void failure() {
                if (getActivity() == null) return;
                mCallBack.fail();
                promptDialog.showError(getActivity().getResources().getString(R.string.message_fail));
                ChangeStatusDialogFragment.this.dismiss();
            }
        });
        // Starts the request only after the callback is attached.
        parser.run();

        return view;
    }
}
