/*
 * Shared by the repository and its query, load and delete helpers, which all reach the database
 * through this one cached realm.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.libraries.realm.RealmManager;
import com.ct.rantu.libraries.realm.RtRealm;

/**
 * 为玩过的游戏列表提供读写数据库用的 realm，首次使用时获取并缓存
 */
public final class PlayedRealmProvider {

    private RtRealm realm;

    final RtRealm getRealm() {
        if (realm == null) {
            realm = RealmManager.getInstance().getRealm();
        }
        return realm;
    }
}
