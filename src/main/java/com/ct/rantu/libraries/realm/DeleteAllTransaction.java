/*
 * Transaction body that deletes every object matched by the caller's query and stores how many
 * were deleted in the shared counter.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.atomic.AtomicInteger;

final class DeleteAllTransaction implements Realm.Transaction {

    final RtRealm.QueryMaker queryMaker;
    final AtomicInteger counter;
    final RtRealm rtRealm;

    DeleteAllTransaction(RtRealm realm, RtRealm.QueryMaker queryMaker, AtomicInteger counter) {
        rtRealm = realm;
        this.queryMaker = queryMaker;
        this.counter = counter;
    }

    @Override
    public final void execute(Realm realm) {
        RealmResults result = queryMaker.onRealmQuery(realm).findAll();
        if (result.isValid() && !result.isEmpty()) {
            // The size is read before deleting because the results are empty afterwards; for
            // example, 5 matches set the counter to 5.
            int sizeBeforeDeleted = result.size();
            if (result.deleteAllFromRealm()) {
                // The counter is left unchanged when the delete returns false.
                counter.set(sizeBeforeDeleted);
            }
        }
    }
}
