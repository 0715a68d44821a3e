/*
 * Listener attached to the rotation AnimatorSet that keeps a reference to the view. Its repeat
 * callback has an empty body, so repeats change nothing.
 */
package com.ct.rantu.business.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RotationRepeatListener extends AnimatorListenerAdapter {
    final PartialLoadingView view;

    RotationRepeatListener(PartialLoadingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
