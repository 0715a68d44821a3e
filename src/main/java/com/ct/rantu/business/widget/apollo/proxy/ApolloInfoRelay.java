/*
 * Registered by ApolloVideoView.setOnInfoListener; forwards what and request to the view's current
 * infoListener, read at callback time.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import com.uc.apollo.media.MediaPlayer;
import com.uc.apollo.widget.VideoView;

final class ApolloInfoRelay implements VideoView.OnInfoListener {

    final ApolloVideoView videoView;

    ApolloInfoRelay(ApolloVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int request) {
        if (videoView.infoListener != null) {
            videoView.infoListener.onInfo(what, request);
        }
        // Answers false to Apollo whatever the listener returned.
        return false;
    }
}
