package com.ct.rantu.business.homepage.index.list;

import android.support.v7.widget.RecyclerView;

/**
 * Watches full data changes on the fragment's adapter and defers the follow-up work through post.
 */
final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

    final IndexListFragment fragment;

    AdapterChangeObserver(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        // Runs only for whole-data changes, not item-range updates.
        super.onChanged();

        // after adapter update, post a task to check which video can resume playing.
        fragment.recyclerView.post(new UnregisterObserverTask(this, this));
    }
}
