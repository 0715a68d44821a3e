/*
 * Emits the cached favorite list of one user as a single List of detached FavoriteRecord copies,
 * then completes. The reading happens inside a Realm transaction run by ReadGameListTransaction,
 * which takes ucId from this object and appends into the list created here.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.libraries.realm.RtRealm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class GameListOnSubscribe implements Observable.OnSubscribe {
    final LocalDataSource localSource;
    final long ucId;

    GameListOnSubscribe(LocalDataSource localDataSource, long ucId) {
        this.localSource = localDataSource;
        this.ucId = ucId;
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        RtRealm realm = this.localSource.getRealm();
        List games = new ArrayList();
        // ReadGameListTransaction fills games. It is emitted only after executeTransaction
        // returns, and is empty when nothing matched.
        realm.executeTransaction(new ReadGameListTransaction(this, games));
        subscriber.onNext(games);
        subscriber.onCompleted();
    }
}
