/*
 * Realm model for one stored action-log entry: a UUID string key, the insert time used by the
 * persister's range queries, and the raw payload bytes. The realmGet$/realmSet$ accessors
 * implement Realm's proxy interface. The two-argument constructor goes through the setters and
 * assigns a new random UUID, so each entry gets its own key.
 */
package com.ct.rantu.libraries.aclog;

import io.realm.AcLogRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * 行为统计日志（AcLog）存储对应的Realm模型
 */
public class AcLogRm extends RealmObject implements AcLogRmRealmProxyInterface {
    @PrimaryKey
    public String primaryKey;
    public long insertTime;
    public byte[] data;

    public AcLogRm() {
    }

    public AcLogRm(long insertTime, byte[] data) {
        this.realmSet$primaryKey(UUID.randomUUID().toString());
        this.realmSet$insertTime(insertTime);
        this.realmSet$data(data);
    }

    @Override
    public byte[] realmGet$data() {
        return data;
    }

    @Override
    public long realmGet$insertTime() {
        return insertTime;
    }

    @Override
    public String realmGet$primaryKey() {
        return primaryKey;
    }

    @Override
    public void realmSet$data(byte[] data) {
        this.data = data;
    }

    @Override
    public void realmSet$insertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    @Override
    public void realmSet$primaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
