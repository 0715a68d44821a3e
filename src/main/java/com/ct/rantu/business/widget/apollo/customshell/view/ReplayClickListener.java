package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener {
    final VideoDefaultShell shell;

    ReplayClickListener(VideoDefaultShell shell) {
        this.shell = shell;
    }

    /**
     * Reparses the current URL when the shell requires it (errorShown: set when playback starts
     * from a page URL and after a VPS error). Otherwise it restarts the loaded video.
     */
    @Override
    public final void onClick(View view) {
        if (this.shell.videoView != null) {
            // Reset to idle before either path. The listeners are reattached before playback
            // begins.
            this.shell.setStateIdle();
            if (this.shell.shellInfo.errorShown) {
                this.shell.bottomToolbar.attachListeners();
                this.shell.stateView.setVisibility(View.GONE);
                this.shell.parseAndPlay(this.shell.currentUrl, this.shell.shellInfo.pageUrl);
                return;
            }
            this.shell.bottomToolbar.attachListeners();
            this.shell.videoView.start();
            this.shell.stateView.setVisibility(View.GONE);
        }
    }
}
