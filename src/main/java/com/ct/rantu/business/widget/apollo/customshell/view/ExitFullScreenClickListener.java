/*
 * Leaves full screen on tap, first storing whether the video was playing into
 * shellInfo.wasPlaying. It does nothing when the shell has no video view.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

final class ExitFullScreenClickListener implements View.OnClickListener {
    final VideoDefaultShell shell;

    ExitFullScreenClickListener(VideoDefaultShell shell) {
        this.shell = shell;
    }

    @Override
    public final void onClick(View v) {
        if (this.shell.videoView != null) {
            this.shell.shellInfo.wasPlaying = this.shell.videoView.isPlaying();
            this.shell.videoView.enterFullScreen(false);
        }
    }
}
