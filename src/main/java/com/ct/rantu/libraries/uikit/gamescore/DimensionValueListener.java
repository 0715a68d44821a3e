package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;

final class DimensionValueListener implements ValueAnimator.AnimatorUpdateListener {
    final DimensionScoreView view;

    DimensionValueListener(DimensionScoreView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Hands each animated float to DimensionScoreView.access$1500 on every frame.
        DimensionScoreView.access$1500(view, (Float) animation.getAnimatedValue());
    }
}
