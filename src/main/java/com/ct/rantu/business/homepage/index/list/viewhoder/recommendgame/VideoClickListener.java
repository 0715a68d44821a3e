/*
 * Handles a tap on a card's thumbnail. At click time, the holder's hasVideo flag chooses between a
 * video click and a content click. The video click passes isTop false, which tells a user tap
 * apart from the automatic request that start() makes with isTop true.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

final class VideoClickListener implements View.OnClickListener {
    final RecommendGameInfo info;
    final IndexListItemClickListener listener;
    final IndexItemViewHolder holder;

    VideoClickListener(IndexItemViewHolder holder, IndexListItemClickListener listener, RecommendGameInfo info) {
        this.holder = holder;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        if (holder.hasVideo) {
            listener.onVideoClicked(holder.getLayoutPosition(), view, info, false);
        } else {
            listener.onContentClicked(info);
        }
    }
}
