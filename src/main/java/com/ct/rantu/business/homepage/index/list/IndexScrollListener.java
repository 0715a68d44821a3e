package com.ct.rantu.business.homepage.index.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class IndexScrollListener extends RecyclerView.g {

    final IndexListFragment fragment;

    IndexScrollListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    // scroll state changed
    @Override
    public final void e(RecyclerView recyclerView, int newState) {
        super.e(recyclerView, newState);
        // 0: idle
        if (newState == 0) {
            fragment.playVisibleVideo();
        }
    }

    // scrolled
    @Override
    public final void c(RecyclerView recyclerView, int dx, int dy) {
        super.c(recyclerView, dx, dy);

        // The cast holds because initView installs a LinearLayoutManager. The range read here
        // bounds the playVisibleVideo loop.
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.UN;
        fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    }
}
