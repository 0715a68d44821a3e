/*
 * Applies each fade-in frame to an ExpandSwitchLayout: the fraction from 0 to 1 moves maskTop from
 * startTop to endTop and maskBottom from startBottom to the full measured height, shifts the
 * image, raises the mask alpha in fade mode, and invalidates so dispatchDraw repaints.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.animation.ValueAnimator;

final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ExpandSwitchLayout layout;

    AnimUpdateListener(ExpandSwitchLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        layout.maskTop = (int) (((float) layout.animInfo.startTop) + (((float) (layout.animInfo.endTop - layout.animInfo.startTop)) * value));
        layout.maskBottom = (int) (((float) layout.animInfo.startBottom) + (((float) (layout.getMeasuredHeight() - layout.animInfo.startBottom)) * value));
        if (layout.animImageView != null) {
            layout.animImageView.setTranslationX(((float) (layout.animInfo.endLocation.x - layout.animInfo.startLocation.x)));
            layout.animImageView.setTranslationY(((float) (layout.animInfo.endLocation.y - layout.animInfo.startLocation.y)) + (((float) (layout.animInfo.endTop - layout.animInfo.startTop)) * value));
        }
        if (layout.fadeMode) {
            // At fraction 0.5 the alpha is 102; it ends at 204 of 255.
            layout.maskPaint.setAlpha((int) (204.0f * value));
        }
        layout.invalidate();
    }
}
