// Stand-in for XPopup (not served here): a popup whose layout spans the bottom edge and slides up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /** null: slide from the bottom. */
    @Override
    protected PopupAnimation getDefaultAnimation() {
        return null;
    }
}
