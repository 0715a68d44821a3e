/*
 * Source of the cached branch in loadNextGames. When subscribed, it fills a fresh list from the
 * RecordStore's Realm through LoadRecordsTransaction, emits that list once and completes. An empty
 * cache still produces one empty emission.
 */
package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.business.homepage.index.model.cache.LoadRecordsTransaction;
import com.ct.rantu.business.homepage.index.model.cache.RecordStore;
import com.ct.rantu.libraries.realm.RtRealm;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

final class CachedGamesOnSubscribe implements Observable.OnSubscribe {
    final IndexListModel model;

    CachedGamesOnSubscribe(IndexListModel indexListModel) {
        model = indexListModel;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        RecordStore recordStore = model.recordStore;
        RtRealm realm = recordStore.getRealm();
        ArrayList<KeyValueDataCache> cacheItems = new ArrayList<>();
        realm.executeTransaction(new LoadRecordsTransaction(recordStore, cacheItems));
        // Emitting only after executeTransaction returns means downstream mappers see the list
        // once the transaction has filled it.
        subscriber.onNext(cacheItems);
        subscriber.onCompleted();
    }
}
