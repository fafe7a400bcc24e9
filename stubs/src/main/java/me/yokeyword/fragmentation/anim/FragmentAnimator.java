package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;

/**
 * Stand-in for Fragmentation (not served here): the animations a SupportActivity gives its
 * fragments when they are started or popped. This base one gives none.
 */
public class FragmentAnimator {

    /** The animation of a fragment that enters or leaves, on a start or (pop) on a pop; null for none. */
    public Animation create(boolean enter, boolean pop) {
        return null;
    }
}
