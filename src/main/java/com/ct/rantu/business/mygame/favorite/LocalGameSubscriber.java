/*
 * Handles the locally cached game list for MyGamePresenter, then always hands off to the remote
 * refresh for the same user id. A non-empty list replaces the model's items, switches the view to
 * content, and updates the load-more footer. A null or empty list changes nothing on screen, so
 * the loading state set by refreshData stays until the remote result arrives. An error from the
 * local read skips display and goes straight to the remote refresh.
 */
package com.ct.rantu.business.mygame.favorite;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.List;

import rx.Subscriber;

final class LocalGameSubscriber extends Subscriber {
    final MyGamePresenter presenter;
    final long userId;

    public final void onCompleted() {
    }

    LocalGameSubscriber(MyGamePresenter myGamePresenter, long userId) {
        this.presenter = myGamePresenter;
        this.userId = userId;
    }

    public final void onError(Throwable th) {
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#MyGamePresenter>> getMyGameFromLocal onError:").append(th);
        }
        this.presenter.refreshFromRemote(this.userId);
    }

    public final void onNext(Object games) {
        List list = (List) games;
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#MyGamePresenter>> getMyGameFromLocal onNext:").append(list);
        }
        if (list != null && !list.isEmpty()) {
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
            // The count is pushed only when positive; a zero leaves the count the view already
            // shows.
            if (this.presenter.model.getLikedGameTotalCount() > 0) {
                this.presenter.view.setLikeGameCount(this.presenter.model.getLikedGameTotalCount());
            }
            this.presenter.updateLoadMoreStatus();
        }
        // This runs on every emitted list, cached or not. If the local observable completes
        // without emitting, no refresh starts, because onCompleted does nothing.
        this.presenter.refreshFromRemote(this.userId);
    }
}
