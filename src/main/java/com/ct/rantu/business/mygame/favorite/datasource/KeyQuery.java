/*
 * Builds the Realm query that finds a favorite record by its composite key string, as produced by
 * FavoriteRecord.formatKey in SaveCollectStatusOnSubscribe; the query uses only key.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class KeyQuery implements RtRealm.QueryMaker<FavoriteRecord> {
    final SaveCollectStatusOnSubscribe parent;
    final String key;

    KeyQuery(SaveCollectStatusOnSubscribe saveCollectStatusOnSubscribe, String key) {
        this.parent = saveCollectStatusOnSubscribe;
        this.key = key;
    }

    @Override
    public final RealmQuery<FavoriteRecord> onRealmQuery(Realm realm) {
        return realm.where(FavoriteRecord.class).equalTo("key", this.key);
    }
}
