/*
 * Forwards each frame's animated fraction, running from 0 to 1, to the text view. The view
 * interpolates between its start and target progress and rewrites the percentage text.
 */
package com.ct.rantu.business.widget.download;

import android.animation.ValueAnimator;

final class ProgressTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProgressTextView progressTextView;

    ProgressTextUpdateListener(ProgressTextView progressTextView) {
        this.progressTextView = progressTextView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float percent = (float) animator.getAnimatedValue();
        progressTextView.updateText(percent);
    }
}
