/*
 * Mirrors the animator's start and end into LayoutAnimationHelper's animating flag, and resets
 * fraction and matrix when it stops.
 */
package com.norrirel.uikit.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HelperAnimatorListener extends AnimatorListenerAdapter {
    final LayoutAnimationHelper helper;

    HelperAnimatorListener(LayoutAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        helper.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Also runs on cancel, since ValueAnimator calls onAnimationEnd after onAnimationCancel.
        helper.animating = false;
        helper.fraction = 0.0f;
        helper.mMatrix.reset();
    }
}
