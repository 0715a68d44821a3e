package com.ct.rantu.business.homepage.index.model.cache;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.commdata.realm.KeyValueDataCache;

import io.realm.Realm;

import java.util.List;

/**
 * Realm transaction over the given records. The list is held by reference, so any edits made
 * before execute runs are seen.
 */
public final class SaveRecordsTransaction implements Realm.Transaction {
    final RecordStore cache;
    final List records;

    public SaveRecordsTransaction(RecordStore recordStore, List list) {
        this.cache = recordStore;
        this.records = list;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        // Only the page's own rows ("sy") are replaced; the cursor row that ResponseItemsMapper
        // writes beside them stays.
        realm.where(KeyValueDataCache.class).equalTo("domain", "sy").findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(this.records);
        if (StatLog.DEBUG) {
            Integer.valueOf(this.records.size());
        }
    }
}
