/*
 * Builds the Realm query for KeyValueEntity rows whose key field equals the given key; RtRealm
 * calls onRealmQuery with its open Realm.
 */
package com.ct.rantu.libraries.crash.dao;

import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Query KeyValue by key.
 */
final class KeyValueQuery implements RtRealm.QueryMaker<KeyValueEntity> {
    final KeyValueDao   dao;
    final String        key;

    KeyValueQuery(KeyValueDao dao, String key) {
        this.dao = dao;
        this.key = key;
    }

    @Override
    public final RealmQuery<KeyValueEntity> onRealmQuery(Realm realm) {
        // The string "key" must match the entity's field name; renaming that field alone would
        // break every lookup.
        return realm.where(KeyValueEntity.class).equalTo("key", key);
    }
}
