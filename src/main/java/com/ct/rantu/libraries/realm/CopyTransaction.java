package com.ct.rantu.libraries.realm;

import io.realm.Realm;
import io.realm.ai;

final class CopyTransaction implements Realm.Transaction {
    final RtRealm outer;
    final ai item;

    CopyTransaction(RtRealm realm, ai object) {
        outer = realm;
        item = object;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        realm.e(item);
    }
}
