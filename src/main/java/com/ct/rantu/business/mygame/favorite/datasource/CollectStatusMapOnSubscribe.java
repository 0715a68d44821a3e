/*
 * Emits, as one map from game id to collect status, every locally stored record that UnsyncedQuery
 * selects, then completes.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class CollectStatusMapOnSubscribe implements Observable.OnSubscribe {
    final LocalDataSource localSource;

    CollectStatusMapOnSubscribe(LocalDataSource localDataSource) {
        this.localSource = localDataSource;
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        List queryList = this.localSource.getRealm().queryList(new UnsyncedQuery(this));
        int size = queryList.size();
        // Sized to the result count. If two records share a gameId, for example one under the
        // logged-in ucId and one under 0, the later one in query order overwrites the earlier.
        Map statusByGameId = new HashMap(size);
        for (int i = 0; i < size; i++) {
            statusByGameId.put(((FavoriteRecord) queryList.get(i)).realmGet$gameId(), ((FavoriteRecord) queryList.get(i)).realmGet$collectStatus());
        }
        subscriber.onNext(statusByGameId);
        subscriber.onCompleted();
    }
}
