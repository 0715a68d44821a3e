package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;

final class DimensionOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    final DimensionScoreView view;

    DimensionOffsetListener(DimensionScoreView view) {
        this.view = view;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Hands each animated float to DimensionScoreView.access$1700 on every frame.
        DimensionScoreView.access$1700(view, (Float) animation.getAnimatedValue());
    }
}
