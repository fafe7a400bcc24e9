// Stand-in for XPopup (not served here): the options an XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    /** 0 means no limit. */
    public int maxHeight = 0;
    /** null means the popup type's own animation. */
    public PopupAnimation popupAnimation;
}
