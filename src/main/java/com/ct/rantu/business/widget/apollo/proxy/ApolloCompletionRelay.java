/*
 * Completion relay registered by ApolloVideoView.addOnCompletionListener; on each Apollo
 * completion it walks the view's shared list of soft references and calls every listener still
 * reachable.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;
import com.uc.apollo.media.MediaPlayer;

import java.lang.ref.SoftReference;

final class ApolloCompletionRelay implements MediaPlayer.OnCompletionListener {

    final ApolloVideoView videoView;

    ApolloCompletionRelay(ApolloVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (videoView.completionListeners != null) {
            for (SoftReference<OnCompletionListener> completionListener : videoView.completionListeners) {
                // get() returns null once the garbage collector has cleared the reference; such
                // entries are skipped.
                OnCompletionListener listener = completionListener.get();
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        }
    }
}
