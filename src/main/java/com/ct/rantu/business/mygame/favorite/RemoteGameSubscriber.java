/*
 * Final subscriber of every refreshFromRemote chain, called on the main thread. Each emitted list
 * replaces the model's items, shows content or empty, pushes the liked count when allowed, and
 * updates the footer. Completion shows empty if the model holds nothing, and an error shows the
 * throwable's message.
 */
package com.ct.rantu.business.mygame.favorite;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.List;

import rx.Subscriber;

final class RemoteGameSubscriber extends Subscriber {
    final MyGamePresenter presenter;
    final long userId;

    RemoteGameSubscriber(MyGamePresenter myGamePresenter, long userId) {
        this.presenter = myGamePresenter;
        this.userId = userId;
    }

    public final void onNext(Object games) {
        List list = (List) games;
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#MyGamePresenter>> doRemoteRequest onNext:").append(list);
        }
        // For user id 0 the total comes from the list size; for example, three items set the count
        // to 3. For other ids the model keeps the total it already holds.
        if (this.userId == 0) {
            this.presenter.model.setLikedGameTotalCount(list != null ? list.size() : 0);
        }
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#MyGamePresenter>> presentUI list:").append(list).append(", isEmpty:").append(list.isEmpty());
        }
        if (!list.isEmpty()) {
            this.presenter.model.clear();
            this.presenter.addGames(list);
            this.presenter.view.showContent();
        } else {
            this.presenter.model.clear();
            this.presenter.view.showEmpty(null);
        }
        // For other users, a zero count beside a non-empty list is not pushed, so the view keeps the
        // count it already shows.
        if (this.userId == 0 || this.presenter.model.getLikedGameTotalCount() > 0 || list.isEmpty()) {
            this.presenter.view.setLikeGameCount(this.presenter.model.getLikedGameTotalCount());
        }
        this.presenter.updateLoadMoreStatus();
    }

    public final void onCompleted() {
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#MyGamePresenter>> doRemoteRequest onCompleted mModel.isEmpty():").append(this.presenter.model.isEmpty());
        }
        // This covers a chain that completes without emitting, where onNext never ran; after an
        // empty onNext it repeats showEmpty.
        if (this.presenter.model.isEmpty()) {
            this.presenter.view.showEmpty(null);
        }
    }

    public final void onError(Throwable th) {
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#MyGamePresenter>> doRemoteRequest onError:").append(th).append(" , isEmpty:").append(this.presenter.model.isEmpty());
        }
        // Called whether or not the model still holds items shown from the cache.
        this.presenter.view.showError(th.getMessage());
    }
}
