/*
 * Click handler for the top item's user icon: it passes the user's ucid from the bound game info
 * to the list's click listener.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

final class TopUserIconClickListener implements View.OnClickListener {
    final RecommendGameInfo info;
    final IndexListItemClickListener listener;
    final IndexTopViewHolder holder;

    /**
     * Unlike the sibling click listeners, the constructor takes the info before the listener.
     */
    TopUserIconClickListener(IndexTopViewHolder indexTopViewHolder, RecommendGameInfo recommendGameInfo, IndexListItemClickListener indexListItemClickListener) {
        this.holder = indexTopViewHolder;
        this.info = recommendGameInfo;
        this.listener = indexListItemClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For items without user info the click does nothing.
        if (this.info.userInfo != null) {
            this.listener.onUserIconClicked(this.info.userInfo.summary.ucid);
        }
    }
}
