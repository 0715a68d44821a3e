package com.ct.rantu.business.homepage.index.subject;

import com.ct.rantu.libraries.uikit.loadmore.ILoadMoreListener;

/**
 * The list's load-more footer asks for the next page of games.
 */
final class SubjectLoadMoreListener implements ILoadMoreListener {

    final GameSubjectDetailFragment fragment;

    SubjectLoadMoreListener(GameSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.presenter.loadMore();
    }
}
