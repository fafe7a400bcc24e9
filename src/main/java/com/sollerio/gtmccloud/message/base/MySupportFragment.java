package com.sollerio.gtmccloud.message.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the message screens that MessageServiceActivity stacks in its container.
 */
public class MySupportFragment extends SupportFragment {
}
