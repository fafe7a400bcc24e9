package com.yarolegovich.slidingrootnav;

/**
 * Stand-in for SlidingRootNav (not served here): the side the menu lies on; the content slides
 * away from it.
 */
public enum SlideGravity {
    LEFT, RIGHT
}
