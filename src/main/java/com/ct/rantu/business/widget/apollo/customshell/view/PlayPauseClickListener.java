/*
 * Toggles playback on tap: a playing video is paused and nothing else changes, while a paused one
 * is started and the shell's controls are hidden. Nothing happens without a video view.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
    final VideoDefaultShell shell;

    PlayPauseClickListener(VideoDefaultShell shell) {
        this.shell = shell;
    }

    @Override
    public final void onClick(View v) {
        if (this.shell.videoView != null) {
            if (this.shell.videoView.isPlaying()) {
                this.shell.videoView.pause();
                return;
            }
            this.shell.videoView.start();
            this.shell.hideControls();
        }
    }
}
