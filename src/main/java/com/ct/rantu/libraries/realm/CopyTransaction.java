/*
 * Realm transaction that saves one held object with copyToRealmOrUpdate, so a stored row with the
 * same primary key is overwritten instead of duplicated.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.RealmObject;

final class CopyTransaction implements Realm.Transaction {
    final RtRealm outer;
    final RealmObject item;

    CopyTransaction(RtRealm realm, RealmObject object) {
        outer = realm;
        item = object;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(item);
    }
}
