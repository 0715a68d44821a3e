/*
 * Listens to the slide-out animation. At its start it clears the background view's click listener
 * and makes it non-clickable, leaving any touch listener from Alert.setOnClickListener in place;
 * at its end it posts a RemoveRunnable.
 */
package com.norrirel.uikit.widget.alerter;

import android.view.animation.Animation;

/**
 * 隐藏时动画监听内部类
 */
final class HideAnimationListener implements Animation.AnimationListener {

    final Alert alert;

    HideAnimationListener(Alert alert) {
        this.alert = alert;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        alert.backgroundView.setOnClickListener(null);
        alert.backgroundView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal runs 100 ms after the slide-out ends, through the alert's message queue.
        alert.postDelayed(new RemoveRunnable(alert), 100);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
