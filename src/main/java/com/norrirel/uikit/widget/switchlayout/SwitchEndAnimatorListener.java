/*
 * Restores the layout once a switch animation ends. It finishes the switch and makes the content
 * opaque. It resets the top content unless the type is 1, and makes the top mask opaque for type
 * 2. It hides animImageView if the content is shown, then invalidates the layout.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.animation.Animator;
import android.view.View;

/**
 * 转换动画结束后的状态恢复
 */
final class SwitchEndAnimatorListener implements Animator.AnimatorListener {

    final ExpandSwitchLayout layout;

    SwitchEndAnimatorListener(ExpandSwitchLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        layout.finishSwitch();
        // 动画执行完毕，设置为原始值非透明状态
        layout.getContentView().setAlpha(1.0f);
        if (layout.mType != 1) {
            layout.resetTopContent();
        }

        if (layout.mType == 2) {
            layout.topMaskView.setAlpha(1.0f);
        }

        if (layout.animImageView != null) {
            // While the content is not shown, the animated image view keeps its current
            // visibility.
            if (layout.contentShown) {
                layout.animImageView.setVisibility(View.GONE);
            }
        }

        layout.invalidate();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
