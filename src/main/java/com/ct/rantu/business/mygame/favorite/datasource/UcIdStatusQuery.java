/*
 * Builds the query for a user's cached favorites: records of ucId with collectStatus 1 and
 * non-null gameInfo, the same filter ReadGameListTransaction applies, without its sort.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class UcIdStatusQuery implements RtRealm.QueryMaker<FavoriteRecord> {
    final LocalDataSource localSource;
    final long ucId;

    UcIdStatusQuery(LocalDataSource localDataSource, long ucId) {
        this.localSource = localDataSource;
        this.ucId = ucId;
    }

    @Override
    public final RealmQuery<FavoriteRecord> onRealmQuery(Realm realm) {
        return realm.where(FavoriteRecord.class).equalTo("ucId", Long.valueOf(this.ucId)).equalTo("collectStatus", 1).isNotNull("gameInfo");
    }
}
