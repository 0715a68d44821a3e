/*
 * Rx map step that saves one fixed object into the emitted realm with the main-thread check on,
 * then closes that realm. It emits the object on success and null on failure.
 */
package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import rx.functions.Func1;

public final class SaveObjectFunc implements Func1 {

    final RealmObject model;
    final RtRealm rtRealm;

    public SaveObjectFunc(RtRealm realm, RealmObject object) {
        rtRealm = realm;
        model = object;
    }

    @Override
    public final Object call(Object object) {
        Realm realm = (Realm) object;
        boolean result = rtRealm.saveObjectIn(realm, model, true);

        RtRealm.closeRealm(realm);
        return result ? model : null;
    }
}
