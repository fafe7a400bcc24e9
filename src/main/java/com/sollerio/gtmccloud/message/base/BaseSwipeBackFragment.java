package com.sollerio.gtmccloud.message.base;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Base of the post steps started over HomeFragment; a swipe from the left edge leaves them.
 */
public class BaseSwipeBackFragment extends SwipeBackFragment {
}
