/*
 * Resumes playback from the state view: with a video view attached it reattaches the bottom
 * toolbar listeners, resets the shell to idle, starts the video and hides the state view.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    final VideoStateView stateView;

    PlayClickListener(VideoStateView videoStateView) {
        this.stateView = videoStateView;
    }

    public final void onClick(View view) {
        if (this.stateView.videoView != null) {
            this.stateView.bottomToolbar.attachListeners();
            this.stateView.defaultShell.setStateIdle();
            this.stateView.videoView.start();
            this.stateView.setVisibility(View.GONE);
        }
    }
}
