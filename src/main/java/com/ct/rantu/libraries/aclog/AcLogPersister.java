/*
 * Stores action-log records in a dedicated Realm database and reads or deletes them by insert
 * time. Each add method wraps its payload in an AcLogRm with a fresh UUID key and hands it to the
 * RtRealm. fetch and fetchByteArray query every record whose insertTime is at or below the given
 * value and copy out the payloads, and remove deletes that same range. The config and RtRealm are
 * built on first use and then shared by all calls on this instance.
 */
package com.ct.rantu.libraries.aclog;

import com.vellatia.commonlibrary.stat.aclog.IAcLogPersist;
import com.ct.rantu.libraries.realm.RtRealm;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public final class AcLogPersister implements IAcLogPersist {
    private AcLogRealmConfig realmConfig;
    private RtRealm realm;

    /**
     * Builds the config and RtRealm on the first call only; every later call returns the same
     * RtRealm.
     */
    private RtRealm getRealm() {
        if (this.realm == null) {
            if (this.realmConfig == null) {
                this.realmConfig = new AcLogRealmConfig();
            }
            this.realm = new RtRealm(this.realmConfig);
        }
        return this.realm;
    }

    @Override
    public final void add(long insertTime, String content) {
        // String.getBytes() uses the platform default charset, and fetch rebuilds the text with
        // new String(byte[]), which uses that same default.
        AcLogRm record = new AcLogRm(insertTime, content.getBytes());
        getRealm().saveObject(record, true);
    }

    @Override
    public final void add(long insertTime, byte[] data) {
        AcLogRm record = new AcLogRm(insertTime, data);
        getRealm().saveObject(record, true);
    }

    @Override
    public final void addSync(long insertTime, byte[] data) {
        AcLogRm record = new AcLogRm(insertTime, data);
        // Differs from add only in passing false rather than true as the second saveObject
        // argument.
        getRealm().saveObject(record, false);
    }

    @Override
    public final List<String> fetch(long insertTime) {
        // The query matches insertTime <= the argument, so with 1000 a record at 1000 is returned
        // and one at 1001 is not.
        List<AcLogRm> records = getRealm().queryList(new InsertTimeQuery(this, insertTime));
        List<String> strings;

        // A null query result yields an empty list, never null.
        if (records != null) {
            int size = records.size();
            strings = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                AcLogRm record = records.get(i);
                // Rows that fail the RealmObject.isValid check are skipped, so the list can be shorter
                // than the query result.
                if (RealmObject.isValid(record)) {
                    strings.add(new String(record.realmGet$data()));
                }
            }
        } else {
            strings = new ArrayList<>(0);
        }
        return strings;
    }

    @Override
    public final List<byte[]> fetchByteArray(long insertTime) {
        List<AcLogRm> records = getRealm().queryList(new InsertTimeByteQuery(this, insertTime));
        List<byte[]> data;

        if (records != null) {
            int size = records.size();
            data = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                AcLogRm record = records.get(i);
                if (RealmObject.isValid(record)) {
                    data.add(record.realmGet$data());
                }
            }
        } else {
            data = new ArrayList<>(0);
        }

        return data;
    }

    @Override
    public final int remove(long insertTime) {
        // Deletes the same insertTime range that fetch reads and returns whatever deleteAll
        // reports.
        return getRealm().deleteAll(new InsertTimeRemoveQuery(this, insertTime));
    }
}
