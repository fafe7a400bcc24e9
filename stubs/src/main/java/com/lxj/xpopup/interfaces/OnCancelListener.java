// Stand-in for XPopup (not served here): called when the cancel button of asConfirm is pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
