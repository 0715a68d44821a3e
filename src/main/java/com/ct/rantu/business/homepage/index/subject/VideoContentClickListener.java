/*
 * Sends a tap on a game row's text to onGameClick. The position and game are fixed when the
 * listener is made, so a row bound to another game needs a new listener. The holder is kept but
 * not read.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;

/**
 * The text part of a game row opens the game.
 */
final class VideoContentClickListener implements View.OnClickListener {

    final GameSubjectDetailViewHolder holder;
    final SubjectGameItem item;
    final GameActionListener listener;
    final int position;

    VideoContentClickListener(GameSubjectDetailViewHolder holder, SubjectGameItem item, GameActionListener listener, int position) {
        this.holder = holder;
        this.item = item;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        listener.onGameClick(position, item);
    }
}
