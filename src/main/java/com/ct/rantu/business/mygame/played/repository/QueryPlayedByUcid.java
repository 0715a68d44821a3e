/*
 * Builds the Realm query for one user's stored played games, keeping only rows whose game detail
 * is set; hasCache relies on it.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.played.realm.PlayedGameRm;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class QueryPlayedByUcid implements RtRealm.QueryMaker<PlayedGameRm> {
    final PlayedRealmProvider provider;
    final long ucid;

    QueryPlayedByUcid(PlayedRealmProvider provider, long ucid) {
        this.provider = provider;
        this.ucid = ucid;
    }

    @Override
    public final RealmQuery<PlayedGameRm> onRealmQuery(Realm realm) {
        // Fields are matched by name as strings, so renaming ucId or gameDetailRm in PlayedGameRm
        // breaks this query at runtime.
        return realm.where(PlayedGameRm.class)
                .equalTo("ucId", ucid)
                .isNotNull("gameDetailRm");
    }
}
