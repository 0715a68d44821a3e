/*
 * Keeps one user's summary (uid, rtId, nickname, gender, avatar URL and save time) as a Realm row.
 * updateSummary stores it on its own, and cached details also link to it.
 */
package com.ct.rantu.business.modules.user.model.cache;

import io.realm.RmUserSummaryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class CachedUserSummary extends RealmObject implements RmUserSummaryRealmProxyInterface {

    /**
     * Every instance, plain or proxy, starts with gender 2 and lastUpdateTime 0; toCachedSummary
     * then overwrites both fields with the model's values.
     */
    public CachedUserSummary() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$gender(2);
        realmSet$lastUpdateTime(0L);
    }

    /**
     * Primary key: saving a summary for a uid that is already stored updates that row, whether the
     * save comes from updateSummary or from a detail's linked summary.
     */
    @PrimaryKey
    private long uid;

    private String rtId;
    private String nickname;
    private int gender;
    private String avatarUrl;
    @Index
    private long lastUpdateTime;

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$rtId() {
        return rtId;
    }

    @Override
    public long realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$avatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$lastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$rtId(String rtId) {
        this.rtId = rtId;
    }

    @Override
    public void realmSet$uid(long uid) {
        this.uid = uid;
    }
}
