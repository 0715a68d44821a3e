package com.ct.rantu.business.homepage.index.subject;

import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;

/**
 * Taps on a game row of the subject page (GameSubjectDetailViewHolder's event target).
 */
public interface GameActionListener {

    /** The cover of a game with a video: play it inline in the row. */
    void onVideoClick(GameSubjectDetailViewHolder holder, int position, SubjectGameItem item);

    /** The row itself (or a cover without a video): open the game. */
    void onGameClick(int position, SubjectGameItem item);

    /** The album count: open the game's pictures. */
    void onPhotoAlbumClick(int position, SubjectGameItem item);
}
