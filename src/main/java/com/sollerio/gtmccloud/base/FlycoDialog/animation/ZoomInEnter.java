/*
 * Show animation that scales the view from 0.5 to 1 on both axes while its alpha goes from 0 to 1,
 * over 200 ms.
 */
package com.sollerio.gtmccloud.base.FlycoDialog.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Grows from half size while fading in.
 */
public class ZoomInEnter extends BaseAnimatorSet {

    public ZoomInEnter() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        // playTogether starts all three at once, so scale and fade end together.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
