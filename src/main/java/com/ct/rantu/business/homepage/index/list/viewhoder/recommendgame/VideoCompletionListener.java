/*
 * Completion callback bound to one top-list holder; it reads the holder's videoView when playback
 * ends, so it acts on whatever view the holder holds then.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;

final class VideoCompletionListener implements OnCompletionListener {
    final IndexTopViewHolder holder;

    VideoCompletionListener(IndexTopViewHolder indexTopViewHolder) {
        this.holder = indexTopViewHolder;
    }

    // Loops the video by restarting it when playback ends.
    @Override // com.ct.rantu.business.widget.apollo.listener.OnCompletionListener
    public final void onCompletion() {
        this.holder.videoView.start();
    }
}
