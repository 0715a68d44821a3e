/*
 * Passes child-card clicks on to the section holder's current clickListener, reading it at the
 * moment of each click. This lets children created before a listener is bound still reach the one
 * bound later. While the holder has no listener, clicks are silently dropped.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.hotreview;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReviewItem;

final class ReviewItemClickDelegate implements IndexHotReviewItemClickListener {
    final IndexHotReviewItemHolder holder;

    ReviewItemClickDelegate(IndexHotReviewItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onContentClicked(View contentView, IndexHotReviewItem item) {
        // Reading the field on each call, instead of caching it, lets a rebound listener take
        // effect for children that already exist.
        if (this.holder.clickListener != null) {
            this.holder.clickListener.onContentClicked(contentView, item);
        }
    }

    @Override
    public final void onUserIconClicked(long uid) {
        if (this.holder.clickListener != null) {
            this.holder.clickListener.onUserIconClicked(uid);
        }
    }

    @Override
    public final void onMoreClicked(View moreView, String action) {
        if (this.holder.clickListener != null) {
            this.holder.clickListener.onMoreClicked(moreView, action);
        }
    }

    @Override
    public final void onBackImageClick(View contentView, IndexHotReviewItem item) {
        if (this.holder.clickListener != null) {
            this.holder.clickListener.onBackImageClick(contentView, item);
        }
    }
}
