/*
 * Forwards RecyclerView scroll events to the load-more helper. Every scroll step recomputes the
 * visible positions, and only settling to idle decides whether to request more, so a fling causes
 * a single check when it stops.
 */
package com.ct.rantu.libraries.uikit.loadmore;

import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreView.LoadMoreHelper loadMoreHelper;
    final LoadMoreView loadMoreView;

    LoadMoreScrollListener(LoadMoreView.LoadMoreHelper loadMoreHelper, LoadMoreView loadMoreView) {
        this.loadMoreHelper = loadMoreHelper;
        this.loadMoreView = loadMoreView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            loadMoreHelper.checkLoadMore();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        loadMoreHelper.updateScrollPosition();
    }
}
