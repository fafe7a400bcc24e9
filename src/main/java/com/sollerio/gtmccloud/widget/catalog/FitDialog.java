/*
 * Wraps an Android Dialog rather than extending it. The constructors create the dialog with a
 * given theme or the AppCompat light dialog theme, then init sets a title-less window, pan mode
 * for the soft keyboard, the content layout and a transparent background. Show and dismiss events
 * are routed to the overridable onShowing and OnDismiss hooks, and findViewById looks inside the
 * dialog content, so subclasses can query views right after calling super.
 */
package com.sollerio.gtmccloud.widget.catalog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.R;

public class FitDialog {

    protected Dialog mDialog;
    public Context mContext;

    public FitDialog(Context context, int resId, int theme) {
        mContext = context;
        mDialog = new Dialog(context, theme);
        init(resId);
    }

    public FitDialog(Context context, int resId) {
        mContext = context;
        mDialog = new Dialog(context, R.style.Base_Theme_AppCompat_Light_Dialog);
        init(resId);
    }

    private void init(int resId) {
        // The no-title feature must be requested before setContentView, since Android rejects
        // window features requested after content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);       // hiding Title
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mDialog.setContentView(resId);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.onBackPressed();
        setDismissListener();
        setOnShowListener();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void dismissDelay() {
        // A Handler created without a Looper binds to the calling thread's looper, so this must be
        // called on a looper thread such as the main thread; the dialog closes after 300 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 300);
    }

    public <T extends View> T findViewById(int id) {
        return mDialog.findViewById(id);
    }

    protected Context getContext() {
        return mContext;
    }

    //OnDismissListener
    private void setDismissListener() {
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OnDismiss();
            }
        });
    }

    /**
     * Empty hook for subclasses, called from the dismiss listener set in init.
     */
    protected void OnDismiss(){

    }

    private void setOnShowListener(){
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onShowing();
            }
        });
    }

    /**
     * Empty hook for subclasses, called once the dialog is shown.
     */
    protected void onShowing(){

    }
}
