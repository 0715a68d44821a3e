/*
 * Listens to the fade-in animator of an ExpandSwitchLayout and works directly on its
 * package-private fields. On end it shows the content, marks the animation finished, restores
 * touch interception, tells the client, then starts topBgAnimator.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.animation.Animator;
import android.view.View;

final class AnimStateListener implements Animator.AnimatorListener {
    final ExpandSwitchLayout layout;

    AnimStateListener(ExpandSwitchLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Start is reported to the client only for type 3, the case with no image.
        if (layout.mType == 3 && layout.animationListener != null) {
            layout.animationListener.onAnimationStart();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (layout.contentView != null) {
            layout.contentView.setVisibility(View.VISIBLE);
        }
        layout.animationFinished = true;
        layout.setInterceptTouch(true);
        if (layout.animationListener != null) {
            layout.animationListener.onAnimationEnd();
        }
        layout.topBgAnimator.start();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
