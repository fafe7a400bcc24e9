package com.sollerio.gtmccloud.message.base;

/**
 * Base of the root screen of the message board (HomeFragment), the one the activity loads first.
 */
public class BaseMainFragment extends MySupportFragment {
}
