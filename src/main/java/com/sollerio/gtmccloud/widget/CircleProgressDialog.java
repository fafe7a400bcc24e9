/*
 * Shows an indeterminate spinner centred on an otherwise transparent dialog window. showDialog
 * creates and shows it under a fixed tag, and the caller keeps the returned instance to close it
 * later with dismiss().
 */
package com.sollerio.gtmccloud.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Non-cancellable spinning circle shown while the screen waits for work to finish.
 */
public class CircleProgressDialog extends DialogFragment {

    public static CircleProgressDialog showDialog(FragmentManager fragmentManager) {
        CircleProgressDialog dialog = new CircleProgressDialog();
        // Back presses and taps outside do not close it, so it stays up until dismiss() is called.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "CircleProgressDialog");
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar, so only the spinner shows; theme 0 keeps the default
        // theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the window background hides the dialog frame, so the spinner appears to float
        // over the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout layout = new FrameLayout(inflater.getContext());
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(true);
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    /**
     * Also works when the dialog has not been attached yet or its state was already saved.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
