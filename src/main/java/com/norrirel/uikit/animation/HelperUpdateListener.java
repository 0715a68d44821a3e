/*
 * Stores each frame's fraction and curve point in LayoutAnimationHelper and asks the attached
 * layout to redraw.
 */
package com.norrirel.uikit.animation;

import android.animation.ValueAnimator;
import android.graphics.Point;

final class HelperUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LayoutAnimationHelper helper;

    HelperUpdateListener(LayoutAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Already interpolated, so scale and alpha ease like the path.
        helper.fraction = animation.getAnimatedFraction();
        helper.currentPosition = (Point) animation.getAnimatedValue();
        if (helper.drawOverLayout != null)
            helper.drawOverLayout.invalidateUI();
    }
}
