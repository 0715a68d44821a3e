/*
 * Rx mapping step that looks up one object in the Realm handed to it through RtRealm.queryObject,
 * then closes that Realm through RtRealm.closeRealm before returning the result.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import rx.functions.Func1;

final class QueryFunc implements Func1<Realm, RealmObject> {
    final RtRealm outer;
    final RtRealm.QueryMaker queryMaker;

    QueryFunc(RtRealm realm, RtRealm.QueryMaker maker) {
        outer = realm;
        queryMaker = maker;
    }

    @Override // rx.functions.Func1
    public final RealmObject call(Realm realm) {
        RealmObject queryObject = outer.queryObject(realm, queryMaker);
        RtRealm.closeRealm(realm);
        return queryObject;
    }
}
