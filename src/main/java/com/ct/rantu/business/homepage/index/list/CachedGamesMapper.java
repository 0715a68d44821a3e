/*
 * Last step of the cached branch of loadNextGames. It takes the adapter items rebuilt from Realm
 * and restores the stored paging cursor, so loadPrevGames can continue from the cached page. It
 * then wraps the items in a HomeFeedState whose hasMore is true, the flag subscribers read as data
 * from the cache.
 */
package com.ct.rantu.business.homepage.index.list;

import com.norrirel.adapter.model.ItemWrapper;
import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.business.homepage.index.model.cache.LastRecordQuery;
import com.ct.rantu.business.homepage.index.model.cache.RecordStore;
import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;

import java.util.List;

import rx.functions.Func1;

final class CachedGamesMapper implements Func1 {
    final IndexListModel model;

    CachedGamesMapper(IndexListModel indexListModel) {
        model = indexListModel;
    }

    @Override
    public final Object call(Object o) {
        List<ItemWrapper> cacheItems = (List<ItemWrapper>) o;
        // This value only lasts until the network result arrives, because ListResponseUnpacker
        // then overwrites both hasMore and lastRecordId.
        model.hasMore = true;
        RecordStore recordStore = model.recordStore;
        KeyValueDataCache lastRecord = recordStore.getRealm().queryOnce(new LastRecordQuery(recordStore));
        // With no stored record the cursor becomes the empty string rather than null.
        model.lastRecordId = lastRecord != null ? lastRecord.realmGet$value() : "";
        HomeFeedState homeFeedState = new HomeFeedState();
        homeFeedState.items = cacheItems;
        homeFeedState.hasMore = true;
        return homeFeedState;
    }
}
