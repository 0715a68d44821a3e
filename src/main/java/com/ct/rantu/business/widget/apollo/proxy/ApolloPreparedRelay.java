/*
 * Registered by ApolloVideoView.setOnPreparedListener; hands width, height and duration to the
 * view's preparedListener as it stands when Apollo fires.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import com.uc.apollo.media.MediaPlayer;

final class ApolloPreparedRelay implements MediaPlayer.OnPreparedListener {

    final ApolloVideoView videoView;

    ApolloPreparedRelay(ApolloVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer, int width, int height, int duration) {
        if (videoView.preparedListener != null) {
            videoView.preparedListener.onPrepared(width, height, duration);
        }
    }
}
