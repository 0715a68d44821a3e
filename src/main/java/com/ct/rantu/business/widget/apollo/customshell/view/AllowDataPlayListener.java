/*
 * Confirms playback over mobile data: with a video view attached it marks data play allowed,
 * resets the shell to idle, reattaches toolbar listeners, starts the video and hides the state
 * view.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

final class AllowDataPlayListener implements View.OnClickListener {
    final VideoStateView stateView;

    AllowDataPlayListener(VideoStateView videoStateView) {
        this.stateView = videoStateView;
    }

    public final void onClick(View view) {
        if (this.stateView.videoView != null) {
            this.stateView.defaultShell.setAllowPlayInData();
            this.stateView.defaultShell.setStateIdle();
            this.stateView.bottomToolbar.attachListeners();
            this.stateView.videoView.start();
            this.stateView.setVisibility(View.GONE);
        }
    }
}
