/*
 * Builds the query for one user's record of one game, matching both ucId and gameId taken from the
 * parent CollectStatusOnSubscribe, which runs it with queryOnce.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class UcIdGameIdQuery implements RtRealm.QueryMaker<FavoriteRecord> {
    final CollectStatusOnSubscribe parent;

    UcIdGameIdQuery(CollectStatusOnSubscribe collectStatusOnSubscribe) {
        this.parent = collectStatusOnSubscribe;
    }

    @Override
    public final RealmQuery<FavoriteRecord> onRealmQuery(Realm realm) {
        return realm.where(FavoriteRecord.class).equalTo("ucId", Long.valueOf(this.parent.ucId)).equalTo("gameId", this.parent.gameId);
    }
}
