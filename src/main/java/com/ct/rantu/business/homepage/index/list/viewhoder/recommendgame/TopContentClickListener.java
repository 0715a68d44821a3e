/*
 * Click handler for the top item's content area: it forwards the game info captured at
 * construction to the list's click listener.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

final class TopContentClickListener implements View.OnClickListener {
    final RecommendGameInfo info;
    final IndexListItemClickListener listener;
    final IndexTopViewHolder holder;

    TopContentClickListener(IndexTopViewHolder indexTopViewHolder, IndexListItemClickListener indexListItemClickListener, RecommendGameInfo recommendGameInfo) {
        this.holder = indexTopViewHolder;
        this.listener = indexListItemClickListener;
        this.info = recommendGameInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The info is fixed when the listener is built, so a holder rebound to another item needs
        // a new listener, or clicks report the old item.
        this.listener.onContentClicked(this.info);
    }
}
