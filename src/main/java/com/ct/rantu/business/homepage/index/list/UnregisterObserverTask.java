package com.ct.rantu.business.homepage.index.list;

import android.support.v7.widget.RecyclerView;

final class UnregisterObserverTask implements Runnable {

    final AdapterChangeObserver owner;
    final RecyclerView.c observer;

    UnregisterObserverTask(AdapterChangeObserver owner, RecyclerView.c observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void run() {
        // Autoplay runs first, so it still happens if the call below throws. Any exception from
        // that call is swallowed.
        owner.fragment.playVisibleVideo();

        try {
            owner.fragment.adapter.b(observer);
        } catch (Exception e) {
            // ignore
        }
    }
}
