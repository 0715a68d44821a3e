/*
 * Called when a swipe-back gesture finishes. It pops the fragment's back stack first and then
 * passes the fragment to SimpleFragment.onSwipeBackFinished.
 */
package com.ct.rantu.platformadapter.gundam;

import com.norrirel.uikit.widget.switchlayout.SwipeBackLayout;

final class SwipeBackFinishListener implements SwipeBackLayout.OnScrollFinishedListener {

    final SimpleFragment fragment;

    SwipeBackFinishListener(SimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollFinished() {
        fragment.popBackStack();
        SimpleFragment.onSwipeBackFinished(fragment);
    }
}
