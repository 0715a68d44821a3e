/*
 * Applies each float the ValueAnimator produces as alpha to the owning layout's content view and,
 * when present, its top mask view, then invalidates the layout. The animator must yield Float
 * values, or the cast throws.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.animation.ValueAnimator;

/**
 * 内容的透明度更新
 */
final class ContentAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ExpandSwitchLayout layout;

    ContentAlphaUpdateListener(ExpandSwitchLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 添加渐变动画
        float alpha = (Float) valueAnimator.getAnimatedValue();
        layout.getContentView().setAlpha(alpha);

        if (layout.topMaskView != null) {
            layout.topMaskView.setAlpha(alpha);
        }

        layout.invalidate();
    }
}
