package com.yarolegovich.slidingrootnav;

/**
 * Stand-in for SlidingRootNav (not served here): the menu an activity's content slides off to show.
 */
public interface SlidingRootNav {
    boolean isMenuOpened();

    void openMenu();

    void closeMenu();
}
