package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.libraries.realm.RtRealm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Reads the cached favorite list for one user and emits it once.
 */
final class GameListOnSubscribe implements Observable.OnSubscribe {
    final LocalDataSource localSource;
    final long ucId;

    GameListOnSubscribe(LocalDataSource localDataSource, long j) {
        this.localSource = localDataSource;
        this.ucId = j;
    }

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        RtRealm realm = this.localSource.getRealm();
        List arrayList = new ArrayList();
        // ReadGameListTransaction fills arrayList. It is emitted only after executeTransaction
        // returns, and is empty when nothing matched.
        realm.executeTransaction(new ReadGameListTransaction(this, arrayList));
        subscriber.onNext(arrayList);
        subscriber.onCompleted();
    }
}
