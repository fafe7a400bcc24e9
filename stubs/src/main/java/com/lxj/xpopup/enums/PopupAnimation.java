// Stand-in for XPopup (not served here): the show/dismiss animations the app picks.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Content grows from 85% to full size while fading in; the reverse on dismiss. */
    ScaleAlphaFromCenter
}
