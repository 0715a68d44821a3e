/*
 * Drives the bottom toolbar's progress refresh with a message 4 that reposts itself every second.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.os.Handler;
import android.os.Message;

import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

/**
 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
 * creates it.
 */
final class ProgressUpdateHandler extends Handler {
    final VideoBottomToolbar toolbar;

    ProgressUpdateHandler(VideoBottomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // Skipped while the duration is not positive, which also keeps the division below
                // off zero. The message is still reposted, so polling continues until a duration
                // is known.
                if (this.toolbar.duration > 0 && this.toolbar.videoView != null) {
                    this.toolbar.currentPosition = this.toolbar.videoView.getCurrentPosition();
                    // Position becomes thousandths of the duration: position 30000 of 120000 gives
                    // 30000 * 1000 / 120000 = 250.
                    this.toolbar.seekBar.setProgress((int) (((1 * ((long) this.toolbar.currentPosition)) * 1000) / ((long) this.toolbar.duration)));
                    this.toolbar.currentTimeText = CommonUtils.formatTime(this.toolbar.currentPosition);
                    this.toolbar.currentTimeView.setText(this.toolbar.currentTimeText);
                }
                // refresh the progress once per second
                this.toolbar.mHandler.sendEmptyMessageDelayed(4, 1000);
                return;
            default:
                return;
        }
    }
}
