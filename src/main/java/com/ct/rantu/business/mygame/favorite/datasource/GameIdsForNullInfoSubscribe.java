/*
 * On subscription, queries the local Realm for one user's favorite records that have no gameInfo
 * link, and emits their game ids as one list before completing. GameInfoQuery builds the query and
 * reads ucId back from this object. When nothing matches, an empty list is emitted rather than an
 * error.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import java.util.ArrayList;
import java.util.List;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;

import rx.Observable;
import rx.Subscriber;

final class GameIdsForNullInfoSubscribe implements Observable.OnSubscribe<List<Integer>> {
    final LocalDataSource dataSource;
    final long ucId;

    GameIdsForNullInfoSubscribe(LocalDataSource dataSource, long ucId) {
        this.dataSource = dataSource;
        this.ucId = ucId;
    }

    @Override
    public final void call(Subscriber<? super List<Integer>> subscriber) {
        // GameInfoQuery is given this instance so it can filter on ucId.
        List<FavoriteRecord> realmResults = dataSource.getRealm().queryList(new GameInfoQuery(this));
        int size = realmResults.size();
        // Sized to the result count.
        List<Integer> gameIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Ids keep the order of the query results.
            gameIds.add(Integer.valueOf(realmResults.get(i).realmGet$gameId()));
        }
        if (StatLog.DEBUG) {
            String message = "MyGame#LocalDataSource>>getGameIdsForNullGameInfo, ucid:" + ucId + " ,size:" + gameIds.size();
        }
        // Exactly one list is emitted, then the stream completes.
        subscriber.onNext(gameIds);
        subscriber.onCompleted();
    }
}
