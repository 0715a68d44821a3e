/*
 * Reads the stored collect status of one game for one user, emits it as an Integer and completes.
 * The lookup goes through UcIdGameIdQuery, which takes ucId and gameId from this object. In this
 * class, queryOnce yields either one FavoriteRecord or null.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;

import rx.Observable;
import rx.Subscriber;

final class CollectStatusOnSubscribe implements Observable.OnSubscribe {
    final LocalDataSource localSource;
    final long ucId;
    final int gameId;

    CollectStatusOnSubscribe(LocalDataSource localDataSource, long ucId, int gameId) {
        this.localSource = localDataSource;
        this.ucId = ucId;
        this.gameId = gameId;
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        FavoriteRecord favoriteRecord = (FavoriteRecord) this.localSource.getRealm().queryOnce(new UcIdGameIdQuery(this));
        if (favoriteRecord != null) {
            if (StatLog.DEBUG) {
                new StringBuilder("MyGame#LocalDataSource>>getRmCollectStatus, ucid:").append(this.ucId).append("gameId, ").append(this.gameId).append(", status:").append(favoriteRecord.realmGet$collectStatus());
            }
            subscriber.onNext(Integer.valueOf(favoriteRecord.realmGet$collectStatus()));
        } else {
            if (StatLog.DEBUG) {
                new StringBuilder("MyGame#LocalDataSource>>getRmCollectStatus, ucid:").append(this.ucId).append("gameId, ").append(this.gameId).append(", status:0");
            }
            // With no stored record the emitted status is 0, so a subscriber cannot tell a missing
            // record from a stored 0.
            subscriber.onNext(Integer.valueOf(0));
        }
        subscriber.onCompleted();
    }
}
