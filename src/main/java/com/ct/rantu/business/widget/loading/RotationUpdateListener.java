/*
 * Turns one ring's animation fraction into that ring's angle on PartialLoadingView, then
 * invalidates. Ring 0 follows the animated value directly. Rings 1 to 3 stay at 0 until the
 * fraction passes 0.08, 0.16 or 0.24, then stretch the rest of the cycle onto a full 360°, so they
 * start later and turn faster, and all four reach 360° together.
 */
package com.ct.rantu.business.widget.loading;

import android.animation.ValueAnimator;

final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PartialLoadingView view;
    final int ringIndex;

    RotationUpdateListener(PartialLoadingView view, int ringIndex) {
        this.view = view;
        this.ringIndex = ringIndex;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        switch (ringIndex) {
            case 0:
                view.angle0 = (Float) animation.getAnimatedValue();
                break;
            case 1:
                if (animatedFraction < 0.08) {
                    view.angle1 = 0;
                } else {
                    // At fraction 0.54, ring 1 is (0.54 - 0.08) / 0.92 * 360 = 180°, while ring 0
                    // is at 0.54 * 360 ≈ 194°.
                    view.angle1 = (animatedFraction - 0.08f) / 0.92f * 360.0f;
                }
                break;
            case 2:
                if (animatedFraction < 0.16f) {
                    view.angle2 = 0;
                } else {
                    // 0.84000003f is 1 - 0.16 in float. At fraction 0.58 it gives (0.42 / 0.84) *
                    // 360 = 180°.
                    view.angle2 = (animatedFraction - 0.16f) / 0.84000003f * 360.0f;
                }
                break;
            case 3:
                if (animatedFraction < 0.24f) {
                    view.angle3 = 0;
                } else {
                    // At fraction 0.62, (0.38 / 0.76) * 360 = 180°.
                    view.angle3 = (animatedFraction - 0.24f) / 0.76f * 360.0f;
                }
                break;
            default:
                break;
        }
        // Any other index leaves the angles unchanged but still triggers a redraw.
        view.invalidate();
    }
}
