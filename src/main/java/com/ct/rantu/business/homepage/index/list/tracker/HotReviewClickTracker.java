/*
 * Wraps an IndexHotReviewItemClickListener so that each hot-review click goes to the wrapped
 * listener first and is then reported for statistics. Content and back-image clicks go through the
 * inherited trackClick with the item's statId and bizType. User clicks go to IndexTracker, and
 * more clicks are only forwarded.
 */
package com.ct.rantu.business.homepage.index.list.tracker;

import android.support.annotation.NonNull;
import android.view.View;

import com.ct.rantu.business.homepage.flow.stat.FlowStatHolder;
import com.ct.rantu.business.homepage.index.stat.IndexTracker;
import com.ct.rantu.business.homepage.index.list.viewhoder.hotreview.IndexHotReviewItemClickListener;
import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReviewItem;

public final class HotReviewClickTracker extends FlowStatHolder implements IndexHotReviewItemClickListener {
    @NonNull
    private final IndexHotReviewItemClickListener listener;

    public HotReviewClickTracker(IndexHotReviewItemClickListener clickListener) {
        super("sy");
        this.listener = clickListener;
    }

    @Override
    public final void onContentClicked(View view, IndexHotReviewItem data) {
        listener.onContentClicked(view, data);
        // The item id gets a prefix, so an item with id 42 is reported as r_42; back-image clicks
        // report the plain game id instead.
        super.trackClick(data.statId, data.bizType, String.format("r_%s", data.id), 2);
    }

    @Override
    public final void onUserIconClicked(long userID) {
        this.listener.onUserIconClicked(userID);
        IndexTracker.reportUserClick(userID);
    }

    @Override
    public final void onMoreClicked(View view, String action) {
        listener.onMoreClicked(view, action);
    }

    @Override
    public final void onBackImageClick(View view, IndexHotReviewItem item) {
        listener.onBackImageClick(view, item);
        super.trackClick(item.statId, item.bizType, String.valueOf(item.gameId), 2);
    }
}
