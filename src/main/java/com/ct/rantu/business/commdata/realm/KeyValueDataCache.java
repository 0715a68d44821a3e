/*
 * Realm row holding one text value under a business domain and a key. The two-argument constructor
 * builds the primary key from both, so each domain and key pair gets a single key string. All
 * fields are read and written through the realmGet$ and realmSet$ methods of the proxy interface.
 */
package com.ct.rantu.business.commdata.realm;

import io.realm.KeyValueDataRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class KeyValueDataCache extends RealmObject implements KeyValueDataRmRealmProxyInterface {

    @PrimaryKey
    private String primaryKey;
    /**
     * 数据的业务域。
     */
    public String domain;
    /**
     * 数据的键值。
     */
    public String key;
    /**
     * 正文。
     */
    public String value;

    /**
     * Leaves every field null, including primaryKey, which must be set before the object can act
     * as a keyed row.
     */
    public KeyValueDataCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public KeyValueDataCache(String domain, String key) {
        // this() already injects the object context; the check here repeats it before the setters
        // run.
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // For domain "game" and key "list" the key is "game_list". A null part is written as
        // "null" by String.format.
        realmSet$primaryKey(String.format("%s_%s", domain, key));
        realmSet$domain(domain);
        realmSet$key(key);
    }

    @Override
    public String realmGet$domain() {
        return domain;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$primaryKey() {
        return primaryKey;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$domain(String value) {
        domain = value;
    }

    @Override
    public void realmSet$key(String value) {
        key = value;
    }

    @Override
    public void realmSet$primaryKey(String value) {
        primaryKey = value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
