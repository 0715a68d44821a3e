/*
 * Maps taps on the video to shell actions. A locked shell only lets single taps toggle the lock
 * icon and ignores double taps.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

final class TapGestureListener implements VideoFullscreenGesture.ITapListener {
    final VideoDefaultShell shell;

    TapGestureListener(VideoDefaultShell shell) {
        this.shell = shell;
    }

    @Override
    public final void onSingleTap() {
        if (this.shell.videoView != null) {
            if (this.shell.isLocked) {
                this.shell.toggleLockIconVisibility();
            } else if (!(this.shell.bottomToolbar.getVisibility() == View.VISIBLE)) {
                this.shell.showControls();
                this.shell.scheduleHideControlsDefault();
            } else if (!this.shell.isFullscreen() || this.shell.isResolutionShowing()) {
                // Visible controls are hidden after 100 ms unless the shell is in full screen with
                // the resolution panel closed; in that case a single tap changes nothing.
                this.shell.scheduleHideControls(100L);
            }
        }
    }

    @Override
    public final void onDoubleTap() {
        if (this.shell.videoView != null && !this.shell.isLocked) {
            // Double tap toggles playback: pause if playing, otherwise start and hide the
            // controls.
            if (this.shell.videoView.isPlaying()) {
                this.shell.videoView.pause();
                return;
            }
            this.shell.videoView.start();
            this.shell.hideControls();
        }
    }
}
