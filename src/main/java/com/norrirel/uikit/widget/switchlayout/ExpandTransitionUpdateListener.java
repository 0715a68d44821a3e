/*
 * Turns one animated float into a frame of the expand transition. It sets the mask paint alpha,
 * then derives a content progress. That progress sets the background alpha and moves and scales
 * animImageView from its start location and scale toward its end location and scale 1. The layout
 * is then invalidated. Type 2 staggers the mask and the content; other types follow the value
 * linearly.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.animation.ValueAnimator;

/**
 * 展开转场动画的更新器
 */
final class ExpandTransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ExpandSwitchLayout layout;

    ExpandTransitionUpdateListener(ExpandSwitchLayout layout) {
        this.layout = layout;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float mask = (Float) valueAnimator.getAnimatedValue();

        float alpha = mask;

        // 类型2时遮罩与内容的透明度分段变化
        if (layout.mType == 2) {
            if (mask > 0.6f) {
                layout.maskPaint.setAlpha(204);
            } else {
                layout.maskPaint.setAlpha((int) (204.0f * mask / 0.6f));
            }

            if (mask < 0.4f) {
                alpha = 0f;
            } else {
                alpha = (mask - 0.4f) / 0.6f;
            }
        } else {
            layout.maskPaint.setAlpha((int) (204.0f * mask));
        }

        layout.maskTop = layout.animInfo.startTop;
        layout.maskBottom = layout.animInfo.startBottom;
        layout.backgroundPaint.setAlpha((int) (0xFF * alpha));

        if (layout.animImageView != null) {
            layout.animImageView.setTranslationX((layout.animInfo.endLocation.x - layout.animInfo.startLocation.x) * alpha);
            layout.animImageView.setTranslationY((layout.animInfo.endLocation.y - layout.animInfo.startLocation.y) * alpha);

            layout.animImageView.setScaleX(layout.scaleX + (1 - layout.scaleX) * alpha);
            layout.animImageView.setScaleY(layout.scaleY + (1 - layout.scaleY) * alpha);
        }

        layout.invalidate();
    }
}
