/*
 * Stores and reads records made of three strings (key, value, ext) in a Realm database through an
 * RtRealm that is opened lazily. insert turns a KeyValueInfo into a KeyValueEntity before saving
 * it. getByKey runs a KeyValueQuery on the key and copies the fields into a fresh KeyValueInfo, so
 * callers never hold the Realm entity itself. KeyValueInfo can also travel between components
 * inside a Parcel.
 */
package com.ct.rantu.libraries.crash.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.ct.rantu.libraries.realm.RealmManager;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.RealmObject;

/**
 * DAO implementation using realm
 */
public final class KeyValueDao {

    /**
     * A plain copy of one record, detached from Realm. Its field order in a Parcel is key, value,
     * ext.
     */
    public static class KeyValueInfo implements Parcelable {
        public String key;
        public String value;
        public String ext;

        public static final Parcelable.Creator<KeyValueInfo> CREATOR = new KeyValueInfoCreator();

        public KeyValueInfo() {
        }

        /**
         * Reads must follow the same order as writeToParcel; if the order is swapped, the values
         * land in the wrong fields.
         */
        protected KeyValueInfo(Parcel in) {
            key = in.readString();
            value = in.readString();
            ext = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(ext);
        }
    }

    /**
     * Created on the first getRealm call and reused by every later call on this DAO instance.
     */
    private RtRealm realm;

    private RtRealm getRealm() {
        if (realm == null) {
            realm = new RtRealm(RealmManager.getInstance().createConfigProvider());
        }
        return realm;
    }

    /**
     * Maps the boolean from saveObject to 1 on success and -1 on failure.
     */
    public final int insert(KeyValueInfo info) {
        return getRealm().saveObject(KeyValueEntity.fromInfo(info), false) ? 1 : -1;
    }

    @Nullable
    public final KeyValueInfo getByKey(String key) {
        // The query matches the key exactly; a key with no stored row makes the method return
        // null.
        KeyValueEntity entity = getRealm().queryOnce(new KeyValueQuery(this, key));
        // A copy is built only for a found entity that also passes RealmObject.isValid. Otherwise the
        // caller gets null.
        if (entity != null && RealmObject.isValid(entity)) {
            KeyValueInfo info = new KeyValueInfo();
            info.key = entity.realmGet$key();
            info.value = entity.realmGet$value();
            info.ext = entity.realmGet$ext();
            return info;
        }
        return null;
    }

}
