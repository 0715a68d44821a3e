/*
 * Builds the Realm query for BatchCollectStatusOnSubscribe: favorite records of the parent's ucId
 * whose gameId is one of the parent's gameIds.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class GameIdsQuery implements RtRealm.QueryMaker<FavoriteRecord> {
    final BatchCollectStatusOnSubscribe parent;

    GameIdsQuery(BatchCollectStatusOnSubscribe batchCollectStatusOnSubscribe) {
        this.parent = batchCollectStatusOnSubscribe;
    }

    @Override
    public final RealmQuery<FavoriteRecord> onRealmQuery(Realm realm) {
        Integer[] target = new Integer[this.parent.gameIds.size()];
        // toArray fills the presized Integer array; gameIds must hold only Integers, or toArray
        // throws ArrayStoreException.
        Integer[] gameIdArray = (Integer[]) this.parent.gameIds.toArray(target);
        return realm.where(FavoriteRecord.class).equalTo("ucId", Long.valueOf(this.parent.ucId)).in("gameId", gameIdArray);
    }
}
