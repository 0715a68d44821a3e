package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.ai;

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
        ai item = (ai) this.queryMaker.onRealmQuery(realm).Hv();
        if (item != null && ai.k(item)) {
            if (this.listener != null) {
                this.listener.onTransactionExecute(realm, item);
            }
            this.holder.singleResult = realm.f(item);
        }
    }
}
