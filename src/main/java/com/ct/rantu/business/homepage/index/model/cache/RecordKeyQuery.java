/*
 * Builds a query for one cache row by its key, with the domain prefix added to form the primary
 * key; the RecordStore is kept, but the query uses only the Realm argument and the key.
 */
package com.ct.rantu.business.homepage.index.model.cache;

import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class RecordKeyQuery implements RtRealm.QueryMaker<KeyValueDataCache> {
    final RecordStore cache;
    /**
     * A null key is formatted as "sy_null".
     */
    final String key;

    public RecordKeyQuery(RecordStore recordStore, String key) {
        this.cache = recordStore;
        this.key = key;
    }

    @Override // com.ct.rantu.libraries.realm.RtRealm.QueryMaker
    public final RealmQuery<KeyValueDataCache> onRealmQuery(Realm realm) {
        // Primary keys carry the "sy_" prefix, so for key "home" the query matches "sy_home".
        return realm.where(KeyValueDataCache.class).equalTo("primaryKey", String.format("%s_%s", "sy", this.key));
    }
}
