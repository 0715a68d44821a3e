/*
 * Reads the locally stored collect status for a batch of games of one user and emits it as one
 * list. On subscription, call runs a GameIdsQuery through the realm of LocalDataSource; that query
 * reads gameIds and ucId back from this object. Each matched FavoriteRecord becomes a
 * GameCollectStatus, then the list is emitted once and the stream completes.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.favorite.pojo.GameCollectStatus;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class BatchCollectStatusOnSubscribe implements Observable.OnSubscribe {
    final LocalDataSource localSource;
    final List gameIds;
    final long ucId;

    BatchCollectStatusOnSubscribe(LocalDataSource localDataSource, List gameIds, long ucId) {
        this.localSource = localDataSource;
        this.gameIds = gameIds;
        this.ucId = ucId;
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        List queryList = this.localSource.getRealm().queryList(new GameIdsQuery(this));
        List statuses = new ArrayList();
        // A null or empty query result still emits an empty list, so this case also reaches onNext
        // before onCompleted.
        if (queryList == null || queryList.isEmpty()) {
            if (StatLog.DEBUG) {
                new StringBuilder("MyGame#LocalDataSource>>getLocalCollectStatusBatch, ucid:").append(this.ucId);
            }
            subscriber.onNext(statuses);
        } else {
            if (StatLog.DEBUG) {
                new StringBuilder("MyGame#LocalDataSource>>getLocalCollectStatusBatch, ucid:").append(this.ucId);
            }
            int size = queryList.size();
            // Each record copies only gameId and collectStatus; games with no stored record are
            // absent, so the list can be shorter than gameIds.
            for (int i = 0; i < size; i++) {
                GameCollectStatus gameCollectStatus = new GameCollectStatus();
                FavoriteRecord favoriteRecord = (FavoriteRecord) queryList.get(i);
                gameCollectStatus.collectStatus = favoriteRecord.realmGet$collectStatus();
                gameCollectStatus.gameId = favoriteRecord.realmGet$gameId();
                statuses.add(gameCollectStatus);
            }
            subscriber.onNext(statuses);
        }
        subscriber.onCompleted();
    }
}
