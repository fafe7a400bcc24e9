package com.sollerio.gtmccloud.message.ui.popView;

import android.content.Context;

import com.sollerio.gtmccloud.R;

/**
 * Menu of a long-pressed comment: 0 copy its text, 1 delete it.
 */
public class CommentLongClickPopupView extends MenuPopupView {

    public CommentLongClickPopupView(Context context) {
        super(context);
        addItem(context.getString(R.string.message_copy));
        addItem(context.getString(R.string.message_delete));
    }
}
