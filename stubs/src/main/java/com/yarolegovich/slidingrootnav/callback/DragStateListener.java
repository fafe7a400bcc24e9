package com.yarolegovich.slidingrootnav.callback;

/**
 * Stand-in for SlidingRootNav (not served here): told when the content starts to move (by a drag,
 * openMenu or closeMenu) and when it stops, with whether the menu is then open.
 */
public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
