/*
 * Realm transaction that replaces the cached favorites of one ucId. It deletes every record stored
 * under that ucId, then copies games in with copyToRealmOrUpdate. Both steps run in one
 * transaction, so they commit together. Records not yet pushed to the server under that ucId are
 * deleted as well.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;

import io.realm.Realm;

import java.util.List;

/**
 * 缓存收藏列表
 */

final class SaveGameListTransaction implements Realm.Transaction {
    final LocalDataSource localSource;
    final long ucId;
    final List games;

    SaveGameListTransaction(LocalDataSource localDataSource, long ucId, List games) {
        this.localSource = localDataSource;
        this.ucId = ucId;
        this.games = games;
    }

    @Override
    public final void execute(Realm realm) {
        boolean deleteAllFromRealm = realm.where(FavoriteRecord.class).equalTo("ucId", Long.valueOf(this.ucId)).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(this.games);
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#LocalDataSource>>saveGameListToLocalSync, size:").append(this.games.size()).append(" , deleteDataResult:").append(deleteAllFromRealm);
        }
    }
}
