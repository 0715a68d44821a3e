/*
 * Chains two animations: when the animator it is attached to ends, it starts the loading view's
 * rotation animation, so the rotation only begins after the first animation finishes.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class LoadingEndListener extends AnimatorListenerAdapter {
    final VideoLoadingView loadingView;

    LoadingEndListener(VideoLoadingView videoLoadingView) {
        this.loadingView = videoLoadingView;
    }

    public final void onAnimationEnd(Animator animator) {
        this.loadingView.startRotateAnimation();
    }
}
