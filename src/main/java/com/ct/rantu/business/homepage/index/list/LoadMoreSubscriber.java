package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;

import rx.Subscriber;

/**
 * Appends a page of results. model.hasMore, set from the server's nextPage, decides whether more
 * can be loaded. On failure the existing items stay, and only the load-more footer shows the
 * error.
 */
final class LoadMoreSubscriber extends Subscriber {
    final IndexListPresenter presenter;

    LoadMoreSubscriber(IndexListPresenter indexListPresenter) {
        presenter = indexListPresenter;
    }

    @Override
    public final void onNext(Object o) {
        HomeFeedState homeFeedState = (HomeFeedState) o;
        presenter.model.addAll(homeFeedState.items);
        if (presenter.model.hasMore) {
            presenter.view.showHasMore();
        } else {
            presenter.view.showNoMore();
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        presenter.view.showLoadMoreError();
    }
}
