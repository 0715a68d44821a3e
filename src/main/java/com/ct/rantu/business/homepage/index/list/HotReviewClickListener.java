/*
 * Routes clicks on hot review items to the fragment's presenter. Content, back image and more
 * clicks open the action string that the item carries or that the click passes in, and a user icon
 * click opens that user's home page.
 */
package com.ct.rantu.business.homepage.index.list;

import android.view.View;

import com.ct.rantu.business.homepage.index.stat.IndexTracker;
import com.ct.rantu.business.homepage.index.list.viewhoder.hotreview.IndexHotReviewItemClickListener;
import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReviewItem;

final class HotReviewClickListener implements IndexHotReviewItemClickListener {

    final IndexListFragment fragment;

    HotReviewClickListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContentClicked(View itemView, IndexHotReviewItem item) {
        fragment.listPresenter.jumpToPage(item.clickContentAction);
    }

    @Override
    public final void onUserIconClicked(long userId) {
        // The click is logged before navigating, unlike the recommend-game listener, which opens
        // the user home without reporting anything.
        IndexTracker.reportUserClick(userId);
        fragment.listPresenter.gotoUserHome(userId);
    }

    @Override
    public final void onMoreClicked(View itemView, String moreAction) {
        fragment.listPresenter.jumpToPage(moreAction);
    }

    @Override
    public final void onBackImageClick(View itemView, IndexHotReviewItem item) {
        fragment.listPresenter.jumpToPage(item.clickImageAction);
    }
}
