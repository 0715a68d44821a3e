/*
 * Declines playback over mobile data: with a video view attached it stops playback, resets the
 * shell to idle, reattaches the bottom toolbar listeners, hides the state view and then broadcasts
 * an empty framework notification.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

final class CancelPlayListener implements View.OnClickListener {
    final VideoStateView stateView;

    CancelPlayListener(VideoStateView videoStateView) {
        this.stateView = videoStateView;
    }

    public final void onClick(View view) {
        if (this.stateView.videoView != null) {
            this.stateView.videoView.stopPlayback();
            this.stateView.defaultShell.setStateIdle();
            this.stateView.bottomToolbar.attachListeners();
            this.stateView.setVisibility(View.GONE);
            // Sent after the view is hidden, as a notification that carries no payload and is
            // identified only by its name.
            Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_no_allow_play_on_wifi"));
        }
    }
}
