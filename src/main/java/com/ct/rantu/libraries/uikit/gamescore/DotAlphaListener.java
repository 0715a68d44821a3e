/*
 * Fades the score line as its animator runs from 0 to 1 by writing an inverted alpha into the
 * drawable's alpha field, which draw applies; e.g. 0.25 gives 191 and 1 gives 0.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;

final class DotAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final GameScoreLineView view;

    DotAlphaListener(GameScoreLineView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        float alpha = (Float) animation.getAnimatedValue();
        view.lineDrawable.alpha = (int) ((1 - alpha) * 255);
    }
}
