/*
 * Keeps the bottom toolbar's position and time label in step with the seek bar, and seeks the
 * video only when the drag ends.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.widget.SeekBar;

import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoBottomToolbar toolbar;

    ProgressSeekListener(VideoBottomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as thousandths of the duration, using long math to avoid int overflow:
        // duration 120000 and progress 250 give 120000 * 250 / 1000 = 30000. fromUser is not
        // checked, so programmatic setProgress calls land here too.
        this.toolbar.currentPosition = (int) ((1L * this.toolbar.duration * progress) / 1000);
        this.toolbar.seekBar.setProgress(progress);
        String timeText = CommonUtils.formatTime(this.toolbar.currentPosition);
        this.toolbar.currentTimeView.setText(timeText);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.toolbar.videoView != null) {
            this.toolbar.videoView.seekTo(this.toolbar.currentPosition);
        }
    }
}
