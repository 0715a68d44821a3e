/*
 * Click handler for the top item's "more" control: it sends the holder's layout position, the
 * clicked view and the game id to the list's click listener.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

final class TopMoreClickListener implements View.OnClickListener {
    final RecommendGameInfo info;
    final IndexListItemClickListener listener;
    final IndexTopViewHolder holder;

    TopMoreClickListener(IndexTopViewHolder indexTopViewHolder, IndexListItemClickListener indexListItemClickListener, RecommendGameInfo recommendGameInfo) {
        this.holder = indexTopViewHolder;
        this.listener = indexListItemClickListener;
        this.info = recommendGameInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The position is read at click time rather than stored, so it reflects where the holder
        // sits in the list at that moment.
        int layoutPosition = this.holder.getLayoutPosition();
        this.listener.onMoreClicked(layoutPosition, view, this.info.gameInfo.gameId);
    }
}
