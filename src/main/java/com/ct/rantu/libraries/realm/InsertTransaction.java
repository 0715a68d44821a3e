/*
 * Realm transaction that stores one object and uses the schema to decide whether it may overwrite
 * an existing row.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.RealmObject;

final class InsertTransaction implements Realm.Transaction {
    final RtRealm outer;
    final RealmObject item;

    InsertTransaction(RtRealm realm, RealmObject object) {
        outer = realm;
        item = object;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        // The schema is looked up by the simple class name; copyToRealmOrUpdate needs a primary
        // key, so classes without one always get a new row from copyToRealm.
        if (realm.getSchema().get(item.getClass().getSimpleName()).hasPrimaryKey()) {
            realm.copyToRealmOrUpdate(item);
        } else {
            realm.copyToRealm(item);
        }
    }
}
