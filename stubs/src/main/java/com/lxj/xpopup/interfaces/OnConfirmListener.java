// Stand-in for XPopup (not served here): called when the confirm button of asConfirm is pressed.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
