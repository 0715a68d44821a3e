/*
 * Copies a float animator's current value into the loading view's alpha factor and invalidates the
 * view, so each frame's redraw picks up the new factor.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.ValueAnimator;

final class LoadingValueListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoLoadingView loadingView;

    LoadingValueListener(VideoLoadingView videoLoadingView) {
        this.loadingView = videoLoadingView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.loadingView.alphaFactor = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.loadingView.invalidate();
    }
}
