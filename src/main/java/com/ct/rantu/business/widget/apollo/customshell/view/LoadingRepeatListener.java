/*
 * Attaches to an animator of a VideoLoadingView; its repeat callback leaves the view untouched, so
 * each repeat passes with no effect.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class LoadingRepeatListener extends AnimatorListenerAdapter {
    final VideoLoadingView loadingView;

    LoadingRepeatListener(VideoLoadingView videoLoadingView) {
        this.loadingView = videoLoadingView;
    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
