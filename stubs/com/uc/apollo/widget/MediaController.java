package com.uc.apollo.widget;

import android.view.ViewGroup;

/**
 * Stand-in for the Apollo video SDK's controller ("shell") interface: the controls a VideoView
 * shows over the video. The factory set through VideoView.setMediaControllerFactory makes one for
 * each VideoView and takes it back when the view is destroyed.
 */
public interface MediaController {
    interface MediaControllerFactory {
        MediaController getMediaController(VideoView videoView);

        void recycleMediaController(VideoView videoView);
    }

    interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int msec);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }

    void hide();

    boolean isShowing();

    void setAnchorView(ViewGroup view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaPlayerControl playerControl);

    void show(int timeout);

    void show();

    /** Asked before playback starts on a mobile network; false holds playback back. */
    boolean playInMobileNetwork();
}
