/*
 * Realm transaction that reads every cache row in domain "sy", sorted by key in ascending order,
 * and appends detached copies to the list given at construction, so the caller reads the result
 * from that list after the transaction.
 */
package com.ct.rantu.business.homepage.index.model.cache;

import com.ct.rantu.business.commdata.realm.KeyValueDataCache;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

public final class LoadRecordsTransaction implements Realm.Transaction {
    final RecordStore cache;
    final List records;

    public LoadRecordsTransaction(RecordStore recordStore, List list) {
        this.cache = recordStore;
        this.records = list;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        // copyFromRealm detaches the rows, so they stay usable after the transaction closes; rows
        // already in the list are kept, not cleared.
        this.records.addAll(realm.copyFromRealm((Iterable) realm.where(KeyValueDataCache.class).equalTo("domain", "sy").findAllSorted("key", Sort.ASCENDING)));
    }
}
