/*
 * Center popup for entering a name, prefilled with the given text and hint under a title string
 * resource. OK with empty input marks the field with an error and keeps the popup open. Non-empty
 * input goes to the listener, if one is set, and the popup dismisses either way. Cancel dismisses
 * without any callback, and no dismiss notification exists here.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CatalogSaveDataDialog extends CenterPopupView {
    private Listener mListener;
    /**
     * A string resource id, so setText resolves it as a resource rather than showing the number.
     */
    int title;
    String editText,hintText;
    TextView mTitle;
    EditText mNameEt;
    public CatalogSaveDataDialog(Context context,int title,String editText,String hint) {
        super(context);
        this.title=title;
        this.editText=editText;
        this.hintText=hint;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_edit_version_name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTitle=this.findViewById(R.id.title);
        mNameEt=this.findViewById(R.id.name_et);
        mTitle.setText(title);
        mNameEt.setText(editText);
        mNameEt.setHint(hintText);
        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.ok).setOnClickListener(view -> {
            String name=mNameEt.getText().toString();
            if(TextUtils.isEmpty(name)){
                // An empty error message still shows the error marker on the field. The popup
                // stays open until the name is non-empty.
                mNameEt.setError("");
            }else {
                if(mListener==null){
                    dismiss();
                }else {
                    mListener.onOk(name);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setListener(Listener listener){
        this.mListener=listener;
    }

    public interface Listener{
        void onOk(String text);
    }
}
