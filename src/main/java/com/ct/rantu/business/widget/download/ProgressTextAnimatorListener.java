/*
 * Moves the text view to its target when its animator finishes or is cancelled. The target becomes
 * the new startProgress, so the next animation begins from the value just reached, and
 * updateText(1) writes the target value as the final text.
 */
package com.ct.rantu.business.widget.download;

import android.animation.Animator;

final class ProgressTextAnimatorListener implements Animator.AnimatorListener {
    final ProgressTextView progressTextView;

    ProgressTextAnimatorListener(ProgressTextView progressTextView) {
        this.progressTextView = progressTextView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        progressTextView.startProgress = progressTextView.targetProgress;
        progressTextView.updateText(1);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        progressTextView.startProgress = progressTextView.targetProgress;
        progressTextView.updateText(1);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
