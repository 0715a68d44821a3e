/*
 * Toggles full screen on tap. When already full screen, it saves the playing state into
 * shellInfo.wasPlaying and exits; otherwise it enters full screen and posts a
 * "notification_video_on_full_screen" framework notification.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

final class FullScreenClickListener implements View.OnClickListener {
    final VideoDefaultShell shell;

    FullScreenClickListener(VideoDefaultShell shell) {
        this.shell = shell;
    }

    @Override
    public final void onClick(View v) {
        if (this.shell.videoView != null) {
            if (this.shell.videoView.isFullScreen()) {
                this.shell.shellInfo.wasPlaying = this.shell.videoView.isPlaying();
                this.shell.videoView.enterFullScreen(false);
                // The early return means leaving full screen sends no notification.
                return;
            }
            this.shell.videoView.enterFullScreen(true);
            Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_on_full_screen"));
        }
    }
}
