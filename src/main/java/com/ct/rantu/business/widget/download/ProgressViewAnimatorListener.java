/*
 * Finishes the bar when its animator ends or is cancelled. startProgress becomes the target and
 * shownProgress is set to the value a frame at fraction 1 would give. The view then redraws, and
 * the next animation starts from the value reached.
 */
package com.ct.rantu.business.widget.download;

import android.animation.Animator;

final class ProgressViewAnimatorListener implements Animator.AnimatorListener {
    final ProgressView progressView;

    ProgressViewAnimatorListener(ProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        progressView.startProgress = progressView.targetProgress;
        // With start now equal to target, the expression reduces to the target itself.
        progressView.shownProgress = progressView.startProgress + (progressView.targetProgress - progressView.startProgress) * 1.0f;
        progressView.invalidate();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        progressView.startProgress = progressView.targetProgress;
        progressView.shownProgress = progressView.startProgress + (progressView.targetProgress - progressView.startProgress) * 1.0f;
        progressView.invalidate();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
