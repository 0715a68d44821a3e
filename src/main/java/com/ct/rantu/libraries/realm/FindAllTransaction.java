/*
 * Realm transaction that runs a query built by the caller's QueryMaker, detaches every match into
 * a plain list and leaves that list in the shared QueryResult holder, which the caller reads once
 * the transaction has finished.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

final class FindAllTransaction implements Realm.Transaction {
    final RtRealm outer;
    final RtTransactionListener listener;
    final RtRealm.QueryResult holder;
    final RtRealm.QueryMaker queryMaker;

    FindAllTransaction(RtRealm realm, RtRealm.QueryMaker maker, RtRealm.QueryResult queryResult) {
        outer = realm;
        queryMaker = maker;
        holder = queryResult;
        listener = null;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        RealmResults all = queryMaker.onRealmQuery(realm).findAll();
        // An invalid or empty result is stored as an empty list, never as null.
        if (!all.isValid() || all.isEmpty()) {
            holder.listResult = new ArrayList<>(0);
            return;
        }
        if (listener != null) {
            listener.onTransactionExecute(realm, all);
        }
        // copyFromRealm yields unmanaged copies that stay usable after the Realm is closed.
        List list = realm.copyFromRealm((Iterable) all);
        holder.listResult = list;
    }
}
