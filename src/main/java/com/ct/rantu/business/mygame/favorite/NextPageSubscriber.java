/*
 * Appends each page emitted by the next-page chain to the model and refreshes the load-more
 * footer. Errors and completion are ignored, so a failed page leaves the list and footer as they
 * were.
 */
package com.ct.rantu.business.mygame.favorite;

import java.util.List;

import rx.Subscriber;

final class NextPageSubscriber extends Subscriber {
    final MyGamePresenter presenter;

    public final void onCompleted() {
    }

    public final void onError(Throwable th) {
    }

    NextPageSubscriber(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    public final void onNext(Object games) {
        this.presenter.addGames((List) games);
        this.presenter.updateLoadMoreStatus();
    }
}
