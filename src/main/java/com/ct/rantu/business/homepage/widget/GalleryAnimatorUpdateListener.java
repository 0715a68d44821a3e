package com.ct.rantu.business.homepage.widget;

import android.animation.ValueAnimator;

final class GalleryAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GalleryView view;

    GalleryAnimatorUpdateListener(GalleryView view) {
        this.view = view;
    }

    /**
     * Fades the page indicator in once the gallery is shown.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.indicator.setAlpha((Float) animation.getAnimatedValue());
    }
}
