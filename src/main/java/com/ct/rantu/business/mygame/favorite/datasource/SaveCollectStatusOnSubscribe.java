/*
 * Writes one user's collect status for one game to the local store and emits true. The record is
 * looked up by FavoriteRecord.formatKey(ucId, gameId) through KeyQuery. If it is missing, a new
 * record is built with that key, ucId, gameId and no gameInfo. The status, syncToServer and
 * current time are then set, and the record is upserted.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.libraries.realm.RtRealm;

import rx.Observable;
import rx.Subscriber;

final class SaveCollectStatusOnSubscribe implements Observable.OnSubscribe {
    final LocalDataSource localSource;
    final long ucId;
    final int gameId;
    final int collectStatus;
    /**
     * The only constructor sets this to false, so each save is marked as not yet pushed, which is
     * what UnsyncedQuery selects.
     */
    final boolean syncToServer;


    SaveCollectStatusOnSubscribe(LocalDataSource localDataSource, long ucId, int gameId, int collectStatus) {
        this.localSource = localDataSource;
        this.ucId = ucId;
        this.gameId = gameId;
        this.collectStatus = collectStatus;
        this.syncToServer = false;
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        RtRealm realm = this.localSource.getRealm();
        String formatKey = FavoriteRecord.formatKey(this.ucId, this.gameId);
        FavoriteRecord favoriteRecord = (FavoriteRecord) realm.queryOnce(new KeyQuery(this, formatKey));
        if (favoriteRecord == null) {
            favoriteRecord = new FavoriteRecord();
            favoriteRecord.realmSet$key(formatKey);
            favoriteRecord.realmSet$ucId(this.ucId);
            favoriteRecord.realmSet$gameId(this.gameId);
            // A new record has null gameInfo, so ReadGameListTransaction and UcIdStatusQuery leave
            // it out until gameInfo is filled.
            favoriteRecord.realmSet$gameInfo(null);
        }
        favoriteRecord.realmSet$collectStatus(this.collectStatus);
        favoriteRecord.realmSet$syncToServer(this.syncToServer);
        favoriteRecord.realmSet$modifyTime(System.currentTimeMillis());
        realm.insertOrUpdate(favoriteRecord);
        // Emits true once insertOrUpdate returns; no other result is emitted.
        subscriber.onNext(Boolean.valueOf(true));
        subscriber.onCompleted();
    }
}
