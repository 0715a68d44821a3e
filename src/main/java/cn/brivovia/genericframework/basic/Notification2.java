/*
 * Notification made of an id, which NotificationCenter uses to look up listeners, and an optional
 * extras bundle. createEmpty leaves extras null.
 */
package cn.brivovia.genericframework.basic;

import android.os.Bundle;

public final class Notification2 {
    public String mId;
    public Bundle extras;

    public Notification2(String mId, Bundle extras) {
        this.mId = mId;
        this.extras = extras;
    }

    private Notification2(String mId) {
        this(mId, null);
    }

    public static Notification2 create(String mId, Bundle extras) {
        return new Notification2(mId, extras);
    }

    public static Notification2 createEmpty(String mId) {
        return new Notification2(mId);
    }
}
