/*
 * Confirmation dialog built on FitDialog with the dialog_confirm layout: it shows the given title,
 * cancel just dismisses, and OK calls the optional listener before dismissing.
 */
package com.sollerio.gtmccloud.widget.catalog;

import android.content.Context;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;

public class ConfirmDialog extends FitDialog {

	private Listener mListener;
	TextView mTitle;

	public interface Listener {
		void onOk();
	}

	public ConfirmDialog(Context context,int titleRes) {
		super(context, R.layout.dialog_confirm);
		mTitle=findViewById(R.id.title);
		mTitle.setText(titleRes);
		findViewById(R.id.cancel).setOnClickListener(view -> dismiss());

		// The listener runs before dismiss, so any OnDismiss hook fires after onOk.
		findViewById(R.id.ok).setOnClickListener(view -> {
			if (mListener != null) {
				mListener.onOk();
			}
			dismiss();
		});
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}
}
