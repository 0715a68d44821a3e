/*
 * Realm transaction that runs the caller's query, takes the first match and stores an unmanaged
 * copy of it in the shared QueryResult holder for the caller to read afterwards.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.RealmObject;

final class FindFirstTransaction implements Realm.Transaction {
    final RtRealm outer;
    final RtTransactionListener listener;
    final RtRealm.QueryResult holder;
    final RtRealm.QueryMaker queryMaker;

    FindFirstTransaction(RtRealm realm, RtRealm.QueryMaker maker, RtRealm.QueryResult queryResult) {
        this.outer = realm;
        this.queryMaker = maker;
        this.listener = null;
        this.holder = queryResult;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        RealmObject item = (RealmObject) this.queryMaker.onRealmQuery(realm).findFirst();
        // With no match or an invalid object, singleResult is not written at all, so the holder
        // keeps whatever value it had before.
        if (item != null && RealmObject.isValid(item)) {
            if (this.listener != null) {
                this.listener.onTransactionExecute(realm, item);
            }
            this.holder.singleResult = realm.copyFromRealm(item);
        }
    }
}
