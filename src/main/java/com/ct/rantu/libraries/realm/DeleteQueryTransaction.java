/*
 * Async transaction body that passes its realm to deleteAllInRealm; since a transaction is already
 * open, that path runs the delete inside it.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;

final class DeleteQueryTransaction implements Realm.Transaction {

    final RtRealm.QueryMaker queryMaker;
    final RtRealm rtRealm;

    DeleteQueryTransaction(RtRealm realm, RtRealm.QueryMaker queryMaker) {
        rtRealm = realm;
        this.queryMaker = queryMaker;
    }

    @Override
    public final void execute(Realm realm) {
        rtRealm.deleteAllInRealm(realm, queryMaker);
    }
}
