/*
 * Forwards a tap on a reviewer's avatar as the user's ucid, read from the summary of the item
 * bound to the holder. It does nothing when the item has no userInfo.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

final class UserIconClickListener implements View.OnClickListener {
    final IndexItemViewHolder holder;
    final RecommendGameInfo info;
    final IndexListItemClickListener listener;

    UserIconClickListener(IndexItemViewHolder holder, RecommendGameInfo info, IndexListItemClickListener listener) {
        this.holder = holder;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (info.userInfo != null) {
            listener.onUserIconClicked(info.userInfo.summary.ucid);
        }
    }
}
