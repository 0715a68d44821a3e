/*
 * Drives one of four arcs of a VideoLoadingView from a shared animator's progress. On every frame
 * it writes that arc's sweep angle into the view and requests a redraw.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.ValueAnimator;

final class LoadingArcListener implements ValueAnimator.AnimatorUpdateListener {
    final int arcIndex;

    final VideoLoadingView loadingView;

    LoadingArcListener(VideoLoadingView videoLoadingView, int arcIndex) {
        this.loadingView = videoLoadingView;
        this.arcIndex = arcIndex;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // Arcs 1-3 start after staggered delays and sweep up to a full circle.
        switch (this.arcIndex) {
            case 0:
                // Arc 0 takes the animator's value directly, so its range is whatever the animator
                // was built with, and the cast assumes a float animator.
                this.loadingView.angle1 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                break;
            case 1:
                if (animatedFraction < 0.08) {
                    this.loadingView.angle2 = 0.0f;
                    break;
                } else {
                    // Rescales the remaining 92% of progress to 0..360. For example, fraction 0.54
                    // gives (0.54 - 0.08) / 0.92 * 360 = 180 degrees, and fraction 1 gives a full
                    // 360.
                    this.loadingView.angle2 = ((animatedFraction - 0.08f) / 0.92f) * 360.0f;
                    break;
                }
            case 2:
                if (animatedFraction < 0.16f) {
                    this.loadingView.angle3 = 0.0f;
                    break;
                } else {
                    this.loadingView.angle3 = ((animatedFraction - 0.16f) / 0.84000003f) * 360.0f;
                    break;
                }
            case 3:
                if (animatedFraction < 0.24f) {
                    this.loadingView.angle4 = 0.0f;
                    break;
                } else {
                    this.loadingView.angle4 = ((animatedFraction - 0.24f) / 0.76f) * 360.0f;
                    break;
                }
        }
        // Runs for any index, so an index outside 0 to 3 only triggers a redraw.
        this.loadingView.invalidate();
    }
}
