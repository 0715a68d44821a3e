/*
 * On each animator frame, runs the raw value through the drawable's interpolator, stores it as
 * progress, and invalidates the drawable so the next draw uses it.
 */
package cn.elravo.svg.anim;

import android.animation.ValueAnimator;

final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SVGAnimDrawable drawable;

    AnimUpdateListener(SVGAnimDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        drawable.progress = drawable.mInterpolator.getInterpolation(progress);
        drawable.invalidateSelf();
    }
}
