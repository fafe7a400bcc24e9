/*
 * Enum singleton holding one SmartAsyncPolicy created by init with true; smartAsyncPolicy()
 * returns null until init has run.
 */
package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.content.Context;

public enum SmartAsyncPolicyHolder {
    INSTANCE;

    private AsyncPolicy smartAsyncPolicy;

    public void init(Context context) {
        smartAsyncPolicy = new SmartAsyncPolicy(context, true);
    }

    public AsyncPolicy smartAsyncPolicy() {
        return smartAsyncPolicy;
    }
}
