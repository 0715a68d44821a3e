/*
 * Runs after an adapter change. It asks the fragment to start a visible video, then removes the
 * observer that posted it, so later data changes do not repeat the check.
 */
package com.ct.rantu.business.homepage.index.list;

import android.support.v7.widget.RecyclerView;

final class UnregisterObserverTask implements Runnable {

    final AdapterChangeObserver owner;
    final RecyclerView.AdapterDataObserver observer;

    UnregisterObserverTask(AdapterChangeObserver owner, RecyclerView.AdapterDataObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void run() {
        owner.fragment.playVisibleVideo();

        try {
            // If two changes post tasks before either runs, the second unregister fails; that
            // exception is swallowed.
            owner.fragment.adapter.unregisterAdapterDataObserver(observer);
        } catch (Exception e) {
            // ignore
        }
    }
}
