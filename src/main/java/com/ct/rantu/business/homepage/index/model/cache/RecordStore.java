/*
 * Holds the page's cache domain and key name and hands out the Realm wrapper, which it fetches
 * from RealmManager on first use.
 */
package com.ct.rantu.business.homepage.index.model.cache;

import com.ct.rantu.libraries.realm.RealmManager;
import com.ct.rantu.libraries.realm.RtRealm;

public final class RecordStore {
    private final String biz = "lastRecordId";
    private final String domain = "sy";
    private RtRealm realm;

    public final RtRealm getRealm() {
        // The first call fetches the wrapper; later calls return the same instance.
        if (this.realm == null) {
            this.realm = RealmManager.getInstance().getRealm();
        }
        return this.realm;
    }
}
