/*
 * Resets the fragment's progress bar when its hide animation finishes, hiding it and clearing its
 * translation offsets and progress so the next load starts with an unshifted, empty bar.
 */
package com.ct.rantu.business.hybrid;

import android.animation.Animator;
import android.view.View;

/**
 * 隐藏进度条动画监听器
 */
final class ProgressHideListener implements Animator.AnimatorListener {

    final SimpleWebViewFragment webViewFragment;

    ProgressHideListener(SimpleWebViewFragment fragment) {
        webViewFragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only the end callback acts; start, cancel and repeat are empty, so nothing is reset if
        // the end callback is never delivered.
        webViewFragment.mProgressBar.setVisibility(View.GONE);
        webViewFragment.mProgressBar.setTranslationX(0);
        webViewFragment.mProgressBar.setTranslationY(0);
        webViewFragment.mProgressBar.setProgress(0);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
