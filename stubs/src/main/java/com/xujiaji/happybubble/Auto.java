// Stand-in for HappyBubble (not served here): how BubbleDialog may move to fit on screen.
package com.xujiaji.happybubble;

public enum Auto {
    /** Below the clicked view when it fits there (or there is more room below), otherwise above it. */
    UP_AND_DOWN
}
