/*
 * Dialog that asks for a version name, with cancel and OK buttons; OK passes a non-empty name to
 * the optional listener and then closes.
 */
package com.sollerio.gtmccloud.widget.catalog.catalog_reader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.FitDialog;

public class EditVersionNameDialog extends FitDialog {

    /**
     * These lookups run as field initializers after the FitDialog constructor returns, so they
     * find the views only if that constructor has set the layout.
     */
    TextView mTitle = findViewById(R.id.title);
    EditText mNameEt = findViewById(R.id.name_et);
    private Listener mListener;

    public EditVersionNameDialog(Context context, int title, String message, String nameEt) {
        super(context, R.layout.catalog_dialog_edit_version_name);
        mTitle.setText(title);
        // message becomes the field's text and nameEt becomes its hint.
        mNameEt.setText(message);
        mNameEt.setHint(nameEt);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok).setOnClickListener(v -> {
            CharSequence name = mNameEt.getText().toString();
            // An empty name marks the field with an error and keeps the dialog open; the listener
            // is not called.
            if (TextUtils.isEmpty(name)) {
                mNameEt.setError("");
                return;
            }
            if (mListener != null) {
                mListener.onOk(name.toString());
            }
            dismiss();
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onOk(String name);
    }
}
