/*
 * Handles a tap on the section's more button by passing the button and the captured section's more
 * action to the holder's clickListener, which onBindItemEvent sets before it installs this
 * listener.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.hotreview;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReview;

final class ReviewMoreClickListener implements View.OnClickListener {
    final IndexHotReviewItemHolder holder;
    final IndexHotReview review;

    ReviewMoreClickListener(IndexHotReviewItemHolder holder, IndexHotReview data) {
        this.holder = holder;
        this.review = data;
    }

    @Override
    public final void onClick(View v) {
        this.holder.clickListener.onMoreClicked(v, this.review.more.action);
    }
}
