package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

final class MoreClickListener2 implements View.OnClickListener {
    final RecommendGameInfo info;
    final IndexListItemClickListener listener;
    final IndexTopViewHolder holder;

    MoreClickListener2(IndexTopViewHolder indexTopViewHolder, IndexListItemClickListener indexListItemClickListener, RecommendGameInfo recommendGameInfo) {
        this.holder = indexTopViewHolder;
        this.listener = indexListItemClickListener;
        this.info = recommendGameInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Position is read at click time, so it reflects where the item is laid out now, even if
        // the list shifted after binding.
        int layoutPosition = this.holder.getLayoutPosition();
        IndexListItemClickListener indexListItemClickListener = this.listener;
        // info.gameInfo must be non-null here because it is dereferenced without a check.
        indexListItemClickListener.onMoreClicked(layoutPosition, view, this.info.gameInfo.gameId);
    }
}
