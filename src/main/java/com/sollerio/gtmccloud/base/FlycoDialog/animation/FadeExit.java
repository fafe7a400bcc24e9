/*
 * Dismiss animation that takes the view's alpha from 1 to 0 over 200 ms, half the base default.
 */
package com.sollerio.gtmccloud.base.FlycoDialog.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades out.
 */
public class FadeExit extends BaseAnimatorSet {

    public FadeExit() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }
}
