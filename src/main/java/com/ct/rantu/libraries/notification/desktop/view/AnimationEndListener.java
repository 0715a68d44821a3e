package com.ct.rantu.libraries.notification.desktop.view;

import android.view.View;
import android.view.animation.Animation;

import com.ct.rantu.libraries.notification.desktop.DesktopNotifier;

final class AnimationEndListener implements Animation.AnimationListener {
    final TopDownNotificationView view;

    AnimationEndListener(TopDownNotificationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    /**
     * The container is removed through whichever attacher usingFallback selects at the moment the
     * animation ends. usingFallback must therefore match the window used to show it.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        view.container.setVisibility(View.GONE);

        DesktopNotifier dn = DesktopNotifier.Holder.getInstance();
        if (dn.usingFallback) {
            dn.getFallbackWindow().hide();
        } else {
            dn.getPrimaryWindow().detachView();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
