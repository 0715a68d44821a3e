package com.ct.rantu.business.homepage.index.subject;

/**
 * Hides the load-more footer and takes its height away (the visible states set it back).
 */
final class HideLoadMoreTask implements Runnable {

    final GameSubjectDetailFragment fragment;

    HideLoadMoreTask(GameSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadMoreView.hideLoadMoreStatus();
        fragment.loadMoreView.itemView.getLayoutParams().height = 0;
        fragment.loadMoreView.itemView.requestLayout();
    }
}
