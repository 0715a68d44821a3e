/*
 * Moves the bar on each frame. The fraction from 0 to 1 interpolates shownProgress between start
 * and target, e.g. start 10, target 50 and fraction 0.5 give 30, and invalidate schedules onDraw.
 */
package com.ct.rantu.business.widget.download;

import android.animation.ValueAnimator;

final class ProgressViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProgressView progressView;

    ProgressViewUpdateListener(ProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float percent = (float) animator.getAnimatedValue();
        progressView.shownProgress = progressView.startProgress + (progressView.targetProgress - progressView.startProgress) * percent;
        progressView.invalidate();
    }
}
