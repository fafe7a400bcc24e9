package com.sollerio.gtmccloud.message.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Percentage text under the progress circle of the download dialogs.
 */
public class AnimTextView extends AppCompatTextView {

    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
