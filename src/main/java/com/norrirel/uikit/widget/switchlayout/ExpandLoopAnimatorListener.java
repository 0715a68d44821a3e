/*
 * Forwards an animator's start to the layout's optional animationListener. On end, it chains the
 * layout's fadeInAnimator and makes backgroundPaint opaque again. Cancel and repeat are ignored.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.animation.Animator;

/**
 * 动画开始时通知监听，结束时启动后续的动画
 */
final class ExpandLoopAnimatorListener implements Animator.AnimatorListener {

    final ExpandSwitchLayout layout;

    ExpandLoopAnimatorListener(ExpandSwitchLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (layout.animationListener != null) {
            layout.animationListener.onAnimationStart();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        // 动画结束了，启动后续动画并恢复背景不透明
        layout.fadeInAnimator.start();

        // 0xFF (255) is the fully opaque end of Paint's 0–255 alpha range.
        layout.backgroundPaint.setAlpha(0xFF);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
