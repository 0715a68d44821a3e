/*
 * Forwards animator lifecycle events to the drawable's SVGAnimationListener. End and cancel both
 * report onAnimEnd, and each repeat asks onRepeat whether to go on.
 */
package cn.elravo.svg.anim;

import android.animation.Animator;

final class AnimStateListener implements Animator.AnimatorListener {

    final SVGAnimDrawable drawable;

    AnimStateListener(SVGAnimDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (drawable.animationListener != null) {
            drawable.animationListener.onAnimEnd();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Routes cancel through the end path so the listener hears onAnimEnd for both.
        onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (drawable.animationListener != null) {
            boolean repeat = drawable.animationListener.onRepeat();
            // 动画取消
            if (!repeat) {
                // Cancelling stops further repeats and in turn reaches onAnimationCancel, which
                // reports onAnimEnd.
                animation.cancel();
            }
        }
    }
}
