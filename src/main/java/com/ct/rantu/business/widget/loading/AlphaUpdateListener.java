/*
 * Feeds each frame of the fade animator into PartialLoadingView by copying the animated float into
 * the view's alpha field and invalidating, so onDraw repaints the rings at that opacity.
 */
package com.ct.rantu.business.widget.loading;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PartialLoadingView view;

    AlphaUpdateListener(PartialLoadingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because the fade animator is built with ValueAnimator.ofFloat.
        view.alpha = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
