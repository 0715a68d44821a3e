/*
 * Same filter as QueryPlayedByUcid, but it reads the user id from a LoadPlayedFromRealm at query
 * time instead of holding its own copy; rows need a non-null game detail.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.played.realm.PlayedGameRm;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class QueryPlayedByUcidNested implements RtRealm.QueryMaker<PlayedGameRm> {
    final LoadPlayedFromRealm loader;

    QueryPlayedByUcidNested(LoadPlayedFromRealm loader) {
        this.loader = loader;
    }

    @Override
    public final RealmQuery<PlayedGameRm> onRealmQuery(Realm realm) {
        return realm.where(PlayedGameRm.class)
                .equalTo("ucId", loader.ucid)
                .isNotNull("gameDetailRm");
    }
}
