/*
 * Builds the query for records whose syncToServer is false, limited to ucId 0 and, when someone is
 * logged in, that user's ucId as well.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

final class UnsyncedQuery implements RtRealm.QueryMaker<FavoriteRecord> {
    final CollectStatusMapOnSubscribe parent;

    UnsyncedQuery(CollectStatusMapOnSubscribe collectStatusMapOnSubscribe) {
        this.parent = collectStatusMapOnSubscribe;
    }

    @Override
    public final RealmQuery<FavoriteRecord> onRealmQuery(Realm realm) {
        Long[] ucIds;
        // Logged in as 42 this gives in("ucId", [42, 0]); logged out it gives [0] only, so records
        // stored under ucId 0 are picked up either way.
        if (RTLogin.isLoggedIn()) {
            ucIds = new Long[]{Long.valueOf(RTLogin.getUcid()), Long.valueOf(0L)};
        } else {
            ucIds = new Long[]{Long.valueOf(0L)};
        }
        return realm.where(FavoriteRecord.class).equalTo("syncToServer", Boolean.valueOf(false)).in("ucId", ucIds);
    }
}
