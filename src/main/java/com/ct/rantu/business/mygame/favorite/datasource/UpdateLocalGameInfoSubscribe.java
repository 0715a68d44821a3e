package com.ct.rantu.business.mygame.favorite.datasource;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * On subscription, writes the given items' game details into local favorites through
 * UpdateGameInfosTransaction, then emits true. Null or empty input emits false without opening a
 * transaction. Each path emits one value and completes.
 */
final class UpdateLocalGameInfoSubscribe implements Observable.OnSubscribe<Boolean> {
    final LocalDataSource dataSource;
    /**
     * Raw list; the transaction casts each element to FavoriteItem.
     */
    final List gameInfos;

    UpdateLocalGameInfoSubscribe(LocalDataSource dataSource, List gameInfos) {
        this.dataSource = dataSource;
        this.gameInfos = gameInfos;
    }

    @Override
    public final void call(Subscriber<? super Boolean> subscriber) {
        int size = 0;
        if (gameInfos != null) {
            size = gameInfos.size();
        }
        if (size != 0) {
            // executeTransaction blocks the subscribing thread, so true is emitted only after the
            // write returns.
            dataSource.getRealm().executeTransaction(new UpdateGameInfosTransaction(this, size));
            subscriber.onNext(true);
            subscriber.onCompleted();
        } else {
            subscriber.onNext(false);
            subscriber.onCompleted();
        }
    }
}
