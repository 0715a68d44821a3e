/*
 * Rx map step that casts the emitted item to a RealmConfiguration and opens a Realm through
 * openRealmFromConfig, so this open is timed like any other.
 */
package com.ct.rantu.libraries.realm;

import io.realm.RealmConfiguration;

import rx.functions.Func1;

final class RealmFromConfigFunc implements Func1 {

    final RtRealm rtRealm;

    RealmFromConfigFunc(RtRealm realm) {
        rtRealm = realm;
    }

    @Override
    public final Object call(Object object) {
        RealmConfiguration configuration = (RealmConfiguration) object;
        return rtRealm.openRealmFromConfig(configuration);
    }
}
