/*
 * Realm model for one record. key is the primary key, so at most one row is stored per key.
 * fromInfo builds an unmanaged entity through the realmSet$ accessors. The realmGet$ and realmSet$
 * methods satisfy the proxy interface and here simply read and write the fields.
 */
package com.ct.rantu.libraries.crash.dao;

import io.realm.KeyValueRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class KeyValueEntity extends RealmObject implements KeyValueRmRealmProxyInterface {
    @PrimaryKey
    public String key;

    public String value;
    public String ext;

    /**
     * Only an instance that is a Realm proxy subclass gets its object context injected; a plain
     * new instance skips this step.
     */
    public KeyValueEntity() {
        if (this instanceof RealmObjectProxy)  {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * All three fields are copied as they are, nulls included; a null info throws
     * NullPointerException.
     */
    public static KeyValueEntity fromInfo(KeyValueDao.KeyValueInfo info) {
        KeyValueEntity entity = new KeyValueEntity();
        entity.realmSet$key(info.key);
        entity.realmSet$value(info.value);
        entity.realmSet$ext(info.ext);
        return entity;
    }

    @Override
    public String realmGet$ext() {
        return ext;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$ext(String s) {
        ext = s;
    }

    @Override
    public void realmSet$key(String s) {
        key = s;
    }

    @Override
    public void realmSet$value(String s) {
        value = s;
    }
}
