/*
 * Registered by ApolloVideoView.setOnErrorListener; forwards to the view's current errorListener
 * with vpoError false, returning false when none is set.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import com.uc.apollo.media.MediaPlayer;

final class ApolloErrorRelay implements MediaPlayer.OnErrorListener {

    final ApolloVideoView videoView;

    ApolloErrorRelay(ApolloVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int errorType, int errorCode) {
        return videoView.errorListener != null && videoView.errorListener.onError(false, errorType, errorCode);
    }
}
