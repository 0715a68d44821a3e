/*
 * Realm model for one stored badge number. The realmGet$ and realmSet$ methods implement the
 * generated proxy interface, and each reads or writes the matching private field.
 * BadgeNumberRealmDataSource fills these rows and looks them up by primaryKey.
 */
package com.ct.rantu.business.homepage.badge;

import io.realm.BadgeNumberRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored form of one badge number, keyed by owner and badge id.
 */
public class BadgeNumberEntity extends RealmObject implements BadgeNumberRmRealmProxyInterface {

    /**
     * The key is ownerId + "_" + id. For example, owner 42 and id "badge_message_center" give
     * "42_badge_message_center", so each account keeps its own row for the same badge.
     */
    @PrimaryKey
    private String primaryKey;
    private String id;
    private int count;
    private int displayCount;
    private int displayMode;
    /**
     * Stores BadgeNumber.markedRead.
     */
    private boolean isRead;
    /**
     * The signed-in user's ucid at save time, also folded into primaryKey.
     */
    private long ownerId;

    @Override
    public String realmGet$primaryKey() {
        return primaryKey;
    }

    @Override
    public void realmSet$primaryKey(String value) {
        primaryKey = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public void realmSet$count(int value) {
        count = value;
    }

    @Override
    public int realmGet$displayCount() {
        return displayCount;
    }

    @Override
    public void realmSet$displayCount(int value) {
        displayCount = value;
    }

    @Override
    public int realmGet$displayMode() {
        return displayMode;
    }

    @Override
    public void realmSet$displayMode(int value) {
        displayMode = value;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public void realmSet$isRead(boolean value) {
        isRead = value;
    }

    @Override
    public long realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public void realmSet$ownerId(long value) {
        ownerId = value;
    }
}
