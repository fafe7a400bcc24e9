/*
 * A no-op adapter for Transition.TransitionListener: all five callbacks are empty, so a subclass
 * or anonymous class overrides only the events it handles.
 */
package com.sollerio.gtmccloud.widget.gsy_video;

import android.transition.Transition;

/**
 * Transition.TransitionListener with empty callbacks, so a caller overrides only what it needs.
 */
public class OnTransitionListener implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
