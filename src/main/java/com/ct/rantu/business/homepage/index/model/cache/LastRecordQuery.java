/*
 * Builds the query that selects the one cache row holding the last record id by its fixed primary
 * key. The RecordStore passed in is kept, but the query is built from the Realm argument alone.
 */
package com.ct.rantu.business.homepage.index.model.cache;

import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class LastRecordQuery implements RtRealm.QueryMaker<KeyValueDataCache> {
    final RecordStore cache;

    public LastRecordQuery(RecordStore recordStore) {
        this.cache = recordStore;
    }

    @Override // com.ct.rantu.libraries.realm.RtRealm.QueryMaker
    public final RealmQuery<KeyValueDataCache> onRealmQuery(Realm realm) {
        // Matches the fixed primary key "lastRecordId_lastRecordId", because both format arguments
        // are the same literal.
        return realm.where(KeyValueDataCache.class).equalTo("primaryKey", String.format("%s_%s", "lastRecordId", "lastRecordId"));
    }
}
