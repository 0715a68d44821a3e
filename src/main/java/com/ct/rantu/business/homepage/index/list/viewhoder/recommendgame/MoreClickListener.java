/*
 * Forwards a tap on a card's more icon with the holder's layout position, read at click time
 * rather than at bind time, the tapped view and the game id. It is skipped when the item has no
 * gameInfo.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

final class MoreClickListener implements View.OnClickListener {
    final RecommendGameInfo info;
    final IndexListItemClickListener listener;
    final IndexItemViewHolder holder;

    MoreClickListener(IndexItemViewHolder holder, RecommendGameInfo info, IndexListItemClickListener listener) {
        this.holder = holder;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (info.gameInfo != null) {
            listener.onMoreClicked(holder.getLayoutPosition(), view, info.gameInfo.gameId);
        }
    }
}
