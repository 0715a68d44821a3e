/*
 * Animator update callback that drives the header's right-hand label and its right progress from
 * one animated float.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.ValueAnimator;

final class HeaderFadeInUpdater implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 直接持有整个header实体
     */
    final IndexPtrHeader header;

    HeaderFadeInUpdater(IndexPtrHeader header) {
        this.header = header;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        float v = (Float) valueAnimator.getAnimatedValue();
        header.rightTextView.setAlpha(v);
        // The same value sets the alpha, the progress and a fraction of iconSpacing. With
        // iconSpacing 20 and value 0.5, the label is half transparent and sits 10 px to the right.
        header.rightTextView.setTranslationX(header.iconSpacing * v);
        header.setRightProgress(v);
    }
}
