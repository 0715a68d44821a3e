/*
 * Mirror of HeaderFadeInUpdater for the left-hand label: one animated float sets its alpha, the
 * left progress and a leftward shift.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.ValueAnimator;

final class HeaderFadeOutUpdater implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 直接持有整个header实体
     */
    final IndexPtrHeader header;

    HeaderFadeOutUpdater(IndexPtrHeader header) {
        this.header = header;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        float mPos = (Float) valueAnimator.getAnimatedValue();
        header.leftTextView.setAlpha(mPos);
        // The value is negated so the label moves left as the value grows; value 1 with
        // iconSpacing 20 puts it 20 px to the left.
        header.leftTextView.setTranslationX(-header.iconSpacing * mPos);
        header.setLeftProgress(mPos);
    }
}
