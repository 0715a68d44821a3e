package com.ct.rantu.libraries.maso.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * a model to store the net cache object
 */

public class NetCacheEntry extends RealmObject {
    /**
     * Unique within the realm, so each key has at most one cached entry.
     */
    @PrimaryKey
    String key;

    int groupId;

    long expireTime;

    @Required
    String value;
}
