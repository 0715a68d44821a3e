/*
 * Builds the Realm query that selects one user's stored rows for one game, used after a delete
 * succeeds.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.played.realm.PlayedGameRm;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class QueryPlayedByUcidAndGame implements RtRealm.QueryMaker<PlayedGameRm> {
    final PlayedRealmProvider provider;
    final long ucid;
    final int gameId;

    QueryPlayedByUcidAndGame(PlayedRealmProvider provider, long ucid, int gameId) {
        this.provider = provider;
        this.ucid = ucid;
        this.gameId = gameId;
    }

    @Override
    public final RealmQuery<PlayedGameRm> onRealmQuery(Realm realm) {
        // Unlike the list queries, there is no game detail check here, so a delete also removes
        // rows whose detail is null.
        return realm.where(PlayedGameRm.class)
                .equalTo("ucId", ucid)
                .equalTo("gameId", gameId);
    }
}
