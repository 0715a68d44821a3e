/*
 * When the fade animator ends, whether it finishes or is cancelled, this listener calls the view's
 * startRotation, so the rings start spinning after the fade-in.
 */
package com.ct.rantu.business.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
    final PartialLoadingView view;

    AnimationEndListener(PartialLoadingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.startRotation();
    }
}
