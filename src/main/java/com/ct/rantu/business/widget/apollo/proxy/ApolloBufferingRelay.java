/*
 * Registered by ApolloVideoView.setOnBufferingUpdateListener; reads the view's
 * bufferingUpdateListener at each callback, so changing that field later takes effect without
 * re-registering. A null field drops the update.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import com.uc.apollo.media.MediaPlayer;

/**
 * @Description: 播放器播放缓存监听
 */

final class ApolloBufferingRelay implements MediaPlayer.OnBufferingUpdateListener {

    final ApolloVideoView videoView;

    ApolloBufferingRelay(ApolloVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        if (videoView.bufferingUpdateListener != null) {
            videoView.bufferingUpdateListener.onBufferingUpdate(percent);
        }
    }
}
