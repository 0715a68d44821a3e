package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.ai;

final class InsertTransaction implements Realm.Transaction {
    final RtRealm outer;
    final ai item;

    InsertTransaction(RtRealm realm, ai object) {
        outer = realm;
        item = object;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        if (realm.v(item.getClass()).GX()) {
            realm.e(item);
        } else {
            realm.d(item);
        }
    }
}
