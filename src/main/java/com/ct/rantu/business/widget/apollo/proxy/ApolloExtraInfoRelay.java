/*
 * Registered by ApolloVideoView.setOnExtraInfoListener; forwards what, extra and the info object
 * to the view's extraInfoListener as read at callback time, dropping the player.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import com.uc.apollo.media.MediaPlayer;
import com.uc.apollo.widget.VideoView;

final class ApolloExtraInfoRelay implements VideoView.OnExtraInfoListener {

    final ApolloVideoView videoView;

    ApolloExtraInfoRelay(ApolloVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onExtraInfo(MediaPlayer mediaPlayer, int what, int extra, Object object) {
        if (videoView.extraInfoListener != null) {
            videoView.extraInfoListener.onExtraInfo(what, extra, object);
        }
    }
}
