/*
 * Realm-stored game category keyed by cateId, built from a GameCate object. The realmGet$ and
 * realmSet$ methods implement the proxy interface. The constructor and fromGameCate write through
 * these methods, so a RealmObjectProxy instance receives the values.
 */
package com.ct.rantu.business.commdata.realm;

import android.text.TextUtils;

import com.ct.rantu.business.commdata.pojo.GameCate;

import io.realm.GameCateRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class GameCateCache extends RealmObject implements GameCateRmRealmProxyInterface {

    @PrimaryKey
    public int cateId;

    public String cateName;

    public GameCateCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new instance starts with a non-null name.
        realmSet$cateName("");
    }

    public static GameCateCache fromGameCate(GameCate gameCate) {
        // Null input gives null rather than an empty cache object.
        if (gameCate == null) {
            return null;
        }
        GameCateCache cache = new GameCateCache();
        cache.realmSet$cateId(gameCate.cateId);
        // A null or empty source name is stored as an empty string, so cateName is never null
        // after conversion.
        cache.realmSet$cateName(TextUtils.isEmpty(gameCate.cateName) ? "" : gameCate.cateName);

        return cache;
    }

    @Override
    public int realmGet$cateId() {
        return cateId;
    }

    @Override
    public String realmGet$cateName() {
        return cateName;
    }

    @Override
    public void realmSet$cateId(int value) {
        cateId = value;
    }

    @Override
    public void realmSet$cateName(String value) {
        cateName = value;
    }
}
