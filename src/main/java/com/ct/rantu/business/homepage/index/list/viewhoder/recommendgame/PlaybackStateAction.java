/*
 * Applies list-visibility events to the video view of one top-list holder, which is fixed at
 * construction; the holder's videoView is read at each call, so the action always targets the
 * holder's current view.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import com.ct.rantu.business.homepage.index.event.ListVisibilityEvent;

import rx.functions.Action1;

final class PlaybackStateAction implements Action1 {
    final IndexTopViewHolder holder;

    PlaybackStateAction(IndexTopViewHolder indexTopViewHolder) {
        this.holder = indexTopViewHolder;
    }

    // Pauses the video while the event flag is set, resumes it otherwise.
    @Override // rx.functions.Action1
    public final void call(Object event) {
        ListVisibilityEvent listVisibilityEvent = (ListVisibilityEvent) event;
        // A null event, or a holder that has no video view yet, is ignored instead of failing.
        if (listVisibilityEvent != null && this.holder.videoView != null) {
            if (listVisibilityEvent.covered) {
                this.holder.videoView.pause();
            } else {
                this.holder.videoView.start();
            }
        }
    }
}
