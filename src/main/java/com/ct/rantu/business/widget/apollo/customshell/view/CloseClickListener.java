/*
 * Pauses the shell's video and posts a "notification_video_close_click" framework notification
 * when the close control is tapped. With no video view attached, a tap does nothing at all.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

final class CloseClickListener implements View.OnClickListener {
    final VideoDefaultShell shell;

    CloseClickListener(VideoDefaultShell shell) {
        this.shell = shell;
    }

    @Override
    public final void onClick(View v) {
        if (this.shell.videoView != null) {
            this.shell.videoView.pause();
            Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_close_click"));
        }
    }
}
