/*
 * Each constant's getAnimator returns a new BaseEffects, so a duration set on one never reaches
 * another. FadeIn animates the view's alpha from 0 to 1 over that effect's duration.
 */
package com.zx.taokesdk.core.util.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The enter animations a MagicDialog can run.
 */
public enum EffectType {
    /**
     * From transparent to opaque.
     */
    FadeIn {
        @Override
        public BaseEffects getAnimator() {
            return new BaseEffects() {
                @Override
                protected Animator createAnimator(View view) {
                    return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                }
            };
        }
    };

    public abstract BaseEffects getAnimator();
}
