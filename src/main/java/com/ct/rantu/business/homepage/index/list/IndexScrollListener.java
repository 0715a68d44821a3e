/*
 * Keeps the fragment's visible item range current on every scroll, and asks the fragment to start
 * a visible video each time scrolling comes to rest.
 */
package com.ct.rantu.business.homepage.index.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class IndexScrollListener extends RecyclerView.OnScrollListener {

    final IndexListFragment fragment;

    IndexScrollListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers playback, so dragging and flinging never start videos
        // mid-scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.playVisibleVideo();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast relies on initView installing a LinearLayoutManager. Either position may be
        // RecyclerView.NO_POSITION when no item is visible.
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    }
}
