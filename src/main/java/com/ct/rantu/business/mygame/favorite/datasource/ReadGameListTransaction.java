/*
 * Realm transaction that reads the cached favorites of the parent's ucId into the caller's list,
 * keeping only records with collectStatus 1 and a non-null gameInfo.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * 读取缓存的收藏列表
 */

final class ReadGameListTransaction implements Realm.Transaction {
    final GameListOnSubscribe parent;
    final List result;

    ReadGameListTransaction(GameListOnSubscribe gameListOnSubscribe, List list) {
        this.parent = gameListOnSubscribe;
        this.result = list;
    }

    @Override
    public final void execute(Realm realm) {
        RealmResults queryAll = realm.where(FavoriteRecord.class).equalTo("ucId", Long.valueOf(this.parent.ucId)).equalTo("collectStatus", 1).isNotNull("gameInfo").findAll();
        // Only ucId 0 gets a newest-first sort on modifyTime; other users keep the order findAll
        // returns.
        if (this.parent.ucId == 0) {
            queryAll = queryAll.sort("modifyTime", Sort.DESCENDING);
        }
        int size = queryAll.size();
        for (int i = 0; i < size; i++) {
            FavoriteRecord favoriteRecord = (FavoriteRecord) queryAll.get(i);
            if (favoriteRecord != null) {
                // copyFromRealm makes unmanaged copies, so the list stays usable outside the
                // transaction; null entries are skipped.
                this.result.add(realm.copyFromRealm(favoriteRecord));
            }
        }
    }
}
