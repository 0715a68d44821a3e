/*
 * Relays each frame's animated Float from a ValueAnimator to
 * DimensionScoreView.updateScoreProgress, using the view given at construction for the listener's
 * whole life.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;

final class DimensionOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    final DimensionScoreView view;

    DimensionOffsetListener(DimensionScoreView view) {
        this.view = view;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.updateScoreProgress((Float) animation.getAnimatedValue());
    }
}
