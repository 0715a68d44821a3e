/*
 * Forwards each frame of a float ValueAnimator to DimensionScoreView.updateLastLine; the animated
 * value is cast to Float, so the animator must produce floats.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;

final class DimensionAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final DimensionScoreView view;

    DimensionAlphaListener(DimensionScoreView view) {
        this.view = view;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.updateLastLine((Float) animation.getAnimatedValue());
    }
}
