/*
 * Chooses between inline play and opening the game from the holder's hasVideo flag, read at tap
 * time rather than when the listener was built. onVideoClick receives the holder as well as the
 * position and game; onGameClick receives only the latter two.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;

/**
 * The cover plays the game's video inline when it has one, else it opens the game.
 */
final class VideoPictureClickListener implements View.OnClickListener {

    final GameSubjectDetailViewHolder holder;
    final GameActionListener listener;
    final int position;
    final SubjectGameItem item;

    VideoPictureClickListener(GameSubjectDetailViewHolder holder, GameActionListener listener, int position, SubjectGameItem item) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (holder.hasVideo) {
            listener.onVideoClick(holder, position, item);
        } else {
            listener.onGameClick(position, item);
        }
    }
}
