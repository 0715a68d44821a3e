package com.ct.rantu.business.homepage.widget.overscroll;

import android.support.v7.widget.RecyclerView;

/**
 * Tells an over-scroll effect whether a horizontal RecyclerView stands at its start or its end.
 */
public class RecyclerViewOverScrollDecorAdapter {
    final RecyclerView recyclerView;

    public RecyclerViewOverScrollDecorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getView() {
        return recyclerView;
    }

    public boolean isInAbsoluteStart() {
        return !recyclerView.canScrollHorizontally(-1);
    }

    public boolean isInAbsoluteEnd() {
        return !recyclerView.canScrollHorizontally(1);
    }
}
