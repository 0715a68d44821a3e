/*
 * Builds the Realm query for the owning GameIdsForNullInfoSubscribe: FavoriteRecord rows whose
 * ucId equals that subscriber's ucId and whose gameInfo link is unset.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;

final class GameInfoQuery implements RtRealm.QueryMaker<FavoriteRecord> {
    final GameIdsForNullInfoSubscribe outer;

    GameInfoQuery(GameIdsForNullInfoSubscribe subscribe) {
        this.outer = subscribe;
    }

    @Override
    public final io.realm.RealmQuery<FavoriteRecord> onRealmQuery(Realm realm) {
        // ucId is boxed to Long to match the long ucId field in equalTo.
        return realm.where(com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord.class).equalTo("ucId", Long.valueOf(outer.ucId)).isNull("gameInfo");
    }
}
