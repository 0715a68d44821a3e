/*
 * Passes each animated Float from its ValueAnimator to DimensionScoreView.updateDimensionProgress;
 * an animator that does not produce floats would fail the cast on the first frame.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;

final class DimensionValueListener implements ValueAnimator.AnimatorUpdateListener {
    final DimensionScoreView view;

    DimensionValueListener(DimensionScoreView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.updateDimensionProgress((Float) animation.getAnimatedValue());
    }
}
