/*
 * Turns cached Realm records into adapter items for the cached branch of loadNextGames. A null or
 * empty list yields null rather than an empty list, and records the converter rejects are dropped.
 * Only index 0 is passed as first, so records [a, b rejected, c] give [a as first, c]; if record 0
 * were rejected no item would carry the flag.
 */
package com.ct.rantu.business.homepage.index.list;

import com.norrirel.adapter.model.ItemWrapper;
import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.business.homepage.index.model.converter.FlowConverter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

final class RealmItemsToListMapper implements Func1 {
    final IndexListModel model;

    RealmItemsToListMapper(IndexListModel indexListModel) {
        model = indexListModel;
    }

    @Override
    public final Object call(Object o) {
        List<KeyValueDataCache> cacheDataList = (List<KeyValueDataCache>) o;
        int cacheSize = cacheDataList != null ? cacheDataList.size() : 0;
        if (cacheSize == 0) {
            return null;
        }
        ArrayList<ItemWrapper> itemWrapperList = new ArrayList<>();
        for (int i = 0; i < cacheSize; i++) {
            KeyValueDataCache cacheData = cacheDataList.get(i);
            ItemWrapper itemWrapper = FlowConverter.fromCacheEntry(i == 0, cacheData);
            if (itemWrapper != null) {
                itemWrapperList.add(itemWrapper);
            }
        }
        return itemWrapperList;
    }
}
