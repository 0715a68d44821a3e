/*
 * Forwards a playback-completion callback to its VideoPlayerManager, which then releases its video
 * view; it keeps no other state.
 */
package com.ct.rantu.business.widget.apollo;

import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;

final class CompletionRelay implements OnCompletionListener {
    final VideoPlayerManager manager;

    CompletionRelay(VideoPlayerManager videoPlayerManager) {
        this.manager = videoPlayerManager;
    }

    @Override
    public final void onCompletion() {
        this.manager.releaseVideoView();
    }
}
