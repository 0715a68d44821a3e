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
     * The container is removed through whichever attacher windowMode selects at the moment the
     * animation ends. windowMode must therefore match the mode used to show it.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        view.view.setVisibility(View.GONE);

        DesktopNotifier dn = DesktopNotifier.Holder.getInstance();
        if (!dn.windowMode) {
            dn.getToastAttacher().hide();
        } else {
            dn.getWindowAttacher().detachView();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
