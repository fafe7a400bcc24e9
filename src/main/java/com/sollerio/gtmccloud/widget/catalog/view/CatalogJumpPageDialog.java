/*
 * Center popup that asks for a page number. It reuses the name-entry layout with a page title and
 * a hint showing the range 1 to the maximum page. On OK the raw text goes to the listener unparsed
 * and unchecked against that range, so the caller must convert and validate it. Either button
 * dismisses, and every dismissal also calls the listener's onDismiss.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CatalogJumpPageDialog extends CenterPopupView {

    private Listener mListener;
    private int mMaxPage;
    TextView mTitle;
    EditText mEditText;
    public CatalogJumpPageDialog(Context context,int maxPage) {
        super(context);
        this.mMaxPage=maxPage;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_edit_version_name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTitle=findViewById(R.id.title);
        mEditText=findViewById(R.id.name_et);
        mTitle.setText(R.string.page);
        mEditText.setHint("1 - "+mMaxPage);
        // number class with signed and decimal flags
        mEditText.setInputType(0x2000|0x1000|0x0002);


        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
        // Dismissal follows onOk, so the listener sees onOk before onDismiss.
        findViewById(R.id.ok).setOnClickListener(view -> {
            String text1=mEditText.getText().toString();
            if(mListener != null) {
                mListener.onOk(text1);
            }
            dismiss();
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setListener(Listener listener){
        this.mListener=listener;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(mListener!=null){
            mListener.onDismiss();
        }
    }

    public interface Listener{
        void onOk(String text);
        void onDismiss();
    }
}
