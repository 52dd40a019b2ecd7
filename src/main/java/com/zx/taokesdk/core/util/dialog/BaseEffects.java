/*
 * Subclasses build the animator for a view. start builds a new one on each call, applies the
 * duration (300 ms unless setDuration changed it first) and starts it.
 */
package com.zx.taokesdk.core.util.dialog;

import android.animation.Animator;
import android.view.View;

/**
 * A dialog's enter animation, run on its content wrapper.
 */
public abstract class BaseEffects {
    private long duration = 300;

    protected abstract Animator createAnimator(View view);

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start(View view) {
        Animator animator = createAnimator(view);
        animator.setDuration(duration);
        animator.start();
    }
}
