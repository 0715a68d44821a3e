package com.ct.rantu.business.homepage.widget;

import android.animation.ValueAnimator;
import android.graphics.Point;

final class LikeAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 直接持有整个container
     */
    final LikeAnimFrameLayout layout;

    LikeAnimUpdateListener(LikeAnimFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        // Fraction and point are stored before getCurrentScale runs, then invalidate redraws with all
        // three values.
        layout.animFraction = valueAnimator.getAnimatedFraction();
        layout.currentPoint = (Point) valueAnimator.getAnimatedValue();
        layout.scale = layout.getCurrentScale();

        layout.invalidate();
    }
}
