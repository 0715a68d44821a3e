/*
 * Stores one equipment entry as a Realm row for the user profile cache; UserProfileCacheImpl fills
 * it from an Equipment model before saving it, and on load copies it back into an Equipment field
 * by field.
 */
package com.ct.rantu.business.modules.user.model.cache;

import io.realm.RmEquipmentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class CachedEquipment extends RealmObject implements RmEquipmentRealmProxyInterface {

    /**
     * The id is the primary key, so copyToRealmOrUpdate replaces a stored row with the same id
     * instead of adding a second one, and details that list the same id end up sharing that row.
     */
    @PrimaryKey
    private long id;

    private String name;
    private int type;

    private String description;
    private int styleType;
    private String styleImageUrl;

    /**
     * When the instance is a Realm proxy subclass, its object context is injected here; an
     * instance created with new skips this and stays unmanaged until it is copied into a Realm.
     */
    public CachedEquipment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$styleImageUrl() {
        return styleImageUrl;
    }

    @Override
    public int realmGet$styleType() {
        return styleType;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$styleImageUrl(String styleImageUrl) {
        this.styleImageUrl = styleImageUrl;
    }

    @Override
    public void realmSet$styleType(int styleType) {
        this.styleType = styleType;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
