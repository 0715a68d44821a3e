/*
 * Second step after the network call, applied with flatMap: it converts response items into
 * adapter items and then treats them by load type. Types 0 and 1 are first-screen loads: the first
 * item is flagged, the raw items go to the Realm cache and the new cursor is stored. Any other
 * type drops games already listed. The result is wrapped in a HomeFeedState with hasMore false,
 * the flag subscribers read as server data.
 */
package com.ct.rantu.business.homepage.index.list;

import com.norrirel.adapter.model.ItemWrapper;
import com.ct.rantu.business.commdata.realm.KeyValueDataCache;
import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesResponse;
import com.ct.rantu.business.homepage.index.model.cache.RecordStore;
import com.ct.rantu.business.homepage.index.model.cache.SaveRecordsTransaction;
import com.ct.rantu.business.homepage.index.model.converter.FlowConverter;
import com.ct.rantu.business.homepage.index.model.pojo.FlowDataFactory;
import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ResponseItemsMapper implements Func1 {
    final IndexListModel model;
    /**
     * 0 and 1 are first-screen types; loadPrevGames passes 2.
     */
    final int loadType;

    ResponseItemsMapper(IndexListModel indexListModel, int loadDataAction) {
        model = indexListModel;
        loadType = loadDataAction;
    }

    @Override
    public final Object call(Object o) {
        List<ListModulesResponse.ResponseDataItems> responseItems = (List<ListModulesResponse.ResponseDataItems>) o;
        List<ItemWrapper> items;
        if ((responseItems != null ? responseItems.size() : 0) > 0) {
            // 类型 0、1 为首屏加载：结果写入缓存；其余为加载更多：与已有数据去重
            boolean firstScreenLoad = loadType == 0 || loadType == 1;

            int responseItemsLen = responseItems != null ? responseItems.size() : 0;
            if (responseItemsLen == 0) {
                items = null;
            } else {
                ArrayList<ItemWrapper> itemWrapperList = new ArrayList<>();
                for (int i = 0; i < responseItemsLen; i++) {
                    ListModulesResponse.ResponseDataItems responseItem = responseItems.get(i);
                    boolean isFirst = firstScreenLoad && i == 0;
                    FlowDataBase flowData;
                    ItemWrapper itemWrapper;
                    // An entry is skipped when it is null or FlowDataFactory cannot parse its
                    // style and protocol; id and style are copied onto the parsed data before
                    // conversion.
                    if (responseItem != null
                            && (flowData = FlowDataFactory.parseFlowData(responseItem.style, responseItem.flowProtocol)) != null) {
                        flowData.id = responseItem.id;
                        flowData.type = responseItem.style;
                        itemWrapper = FlowConverter.toAdapterModel(isFirst, flowData);
                    } else {
                        itemWrapper = null;
                    }
                    if (itemWrapper != null) {
                        itemWrapperList.add(itemWrapper);
                    }
                }
                items = itemWrapperList;
            }
            if (loadType != 0 && loadType != 1) {
                items = model.removeDuplicates(items);
            } else {
                List<KeyValueDataCache> cacheDataList = FlowConverter.toCacheEntries(responseItems);
                RecordStore recordStore = model.recordStore;
                // The cache save runs asynchronously and only when at least one cache entry was
                // built.
                if (cacheDataList != null && !cacheDataList.isEmpty()) {
                    recordStore.getRealm().executeAsync(
                            new SaveRecordsTransaction(recordStore, cacheDataList));
                }
                // model.lastRecordId already holds this response's cursor because
                // ListResponseUnpacker ran first; it is written under the fixed lastRecordId key
                // for CachedGamesMapper to restore.
                String lastRecordId = model.lastRecordId;
                KeyValueDataCache lastRecord = new KeyValueDataCache("lastRecordId", "lastRecordId");
                lastRecord.realmSet$value(lastRecordId);
                recordStore.getRealm().insertOrUpdate(lastRecord);
            }
        } else {
            // An empty or null response yields null items, with nothing cached and no dedupe.
            items = null;
        }
        HomeFeedState homeFeedState = new HomeFeedState();
        homeFeedState.items = items;
        homeFeedState.hasMore = false;
        // Wrapped in an Observable because requestGames applies this function with flatMap.
        return Observable.just(homeFeedState);
    }
}
