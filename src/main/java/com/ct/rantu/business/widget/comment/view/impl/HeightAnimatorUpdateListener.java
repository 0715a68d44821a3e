/*
 * On each frame of an integer ValueAnimator, writes the animated value into a view's layout
 * height. It also fades the publish window's extra view in proportion to that height.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PublishWindow window;
    final ViewGroup.LayoutParams layoutParams;
    final int totalHeight;
    final View view;

    HeightAnimatorUpdateListener(PublishWindow publishWindow, ViewGroup.LayoutParams layoutParams, int totalHeight, View view) {
        this.window = publishWindow;
        this.layoutParams = layoutParams;
        this.totalHeight = totalHeight;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.layoutParams.height = height;
        if (this.window.extraView != null) {
            // Alpha is height over totalHeight, so at 60 of 120 pixels the extra view is half
            // transparent, and at full height it is opaque.
            this.window.extraView.setAlpha((height * 1.0f) / this.totalHeight);
        }
        // Reassigning the params and requesting layout makes the new height take effect on this
        // frame.
        this.view.setLayoutParams(this.layoutParams);
        this.view.requestLayout();
    }
}
