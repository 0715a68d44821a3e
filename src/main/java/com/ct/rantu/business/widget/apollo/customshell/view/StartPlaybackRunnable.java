/*
 * Starts the shell's video when run, provided a video view is still attached at that moment;
 * otherwise it does nothing.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

public final class StartPlaybackRunnable implements Runnable {
    final VideoDefaultShell shell;

    public StartPlaybackRunnable(VideoDefaultShell shell) {
        this.shell = shell;
    }

    @Override
    public final void run() {
        if (this.shell.videoView != null) {
            this.shell.videoView.start();
        }
    }
}
