/*
 * Adds the four thread actions in a fixed order and lets callers hide the permission or e-mail
 * option. Hidden options keep their indexes, so index 3 means delete whether or not options are
 * hidden.
 */
package com.sollerio.gtmccloud.message.ui.popView;

import android.content.Context;

import com.sollerio.gtmccloud.R;

/**
 * Thread menu under the status button: 0 change status, 1 permissions, 2 e-mail, 3 delete.
 */
public class MorePopupView extends MenuPopupView {

    public MorePopupView(Context context) {
        super(context);
        addItem(context.getString(R.string.message_more_status));
        addItem(context.getString(R.string.message_more_permission));
        addItem(context.getString(R.string.message_more_email));
        addItem(context.getString(R.string.message_delete));
    }

    public void removeEditPermissiomView() {
        removeItem(1);
    }

    public void removeEmailView() {
        removeItem(2);
    }
}
