/*
 * Forwards a click on a recommended-game card's game or review area to the list's click listener,
 * passing the item captured when the card was bound.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

final class ContentClickListener implements View.OnClickListener {
    final RecommendGameInfo info;
    final IndexListItemClickListener listener;
    final IndexItemViewHolder holder;

    ContentClickListener(IndexItemViewHolder holder, IndexListItemClickListener listener, RecommendGameInfo info) {
        this.holder = holder;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        listener.onContentClicked(info);
    }
}
