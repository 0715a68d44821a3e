/*
 * Query maker for fetchByteArray that selects every AcLogRm whose insertTime is at or below the
 * stored value; with 500, records at 499 and 500 match and one at 501 does not.
 */
package com.ct.rantu.libraries.aclog;

import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class InsertTimeByteQuery implements RtRealm.QueryMaker<AcLogRm> {
    final AcLogPersister owner;
    final long insertTime;

    InsertTimeByteQuery(AcLogPersister acLogPersister, long insertTime) {
        this.owner = acLogPersister;
        this.insertTime = insertTime;
    }

    @Override
    public final RealmQuery<AcLogRm> onRealmQuery(Realm realm) {
        return realm.where(AcLogRm.class).lessThanOrEqualTo("insertTime", insertTime);
    }
}
