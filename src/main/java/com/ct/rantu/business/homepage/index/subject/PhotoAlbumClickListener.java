/*
 * Forwards a tap on the album count to onPhotoAlbumClick. It uses the row position and game
 * captured when the listener was built, not read again at tap time. The holder is kept but not
 * read here.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;

/**
 * The album count opens the game's pictures.
 */
final class PhotoAlbumClickListener implements View.OnClickListener {

    final GameSubjectDetailViewHolder holder;
    final GameActionListener listener;
    final int position;
    final SubjectGameItem item;

    PhotoAlbumClickListener(GameSubjectDetailViewHolder holder, GameActionListener listener, int position, SubjectGameItem item) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listener.onPhotoAlbumClick(position, item);
    }
}
