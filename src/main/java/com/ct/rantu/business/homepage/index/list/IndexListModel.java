/*
 * Data source for the home feed list: it fetches pages from the home service and keeps the first
 * screen in a Realm cache. Network results pass through ListResponseUnpacker, which writes hasMore
 * and lastRecordId back into this model, and then ResponseItemsMapper. Cached results pass through
 * CachedGamesOnSubscribe, RealmItemsToListMapper and CachedGamesMapper. lastRecordId is the paging
 * cursor sent by loadPrevGames, and recordStore is shared with those helpers for their Realm reads
 * and writes.
 */
package com.ct.rantu.business.homepage.index.list;

import android.content.Context;

import com.norrirel.adapter.model.ItemWrapper;
import com.ct.rantu.business.homepage.index.model.api.noah_server.HomeServiceHolder;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesRequest;
import com.ct.rantu.business.homepage.index.model.cache.RecordKeyQuery;
import com.ct.rantu.business.homepage.index.model.cache.RecordStore;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;
import com.ct.rantu.libraries.maso.NetworkLoader;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.brivovia.maso.adapter.NGExecutorCall;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class IndexListModel extends ListModel<ItemWrapper> implements IndexListContract.Model {
    String lastRecordId;
    RecordStore recordStore;

    private final Context mContext;

    public IndexListModel(Context context) {
        recordStore = new RecordStore();
        mContext = context;
    }

    // 去掉列表中已存在的游戏
    List<ItemWrapper> removeDuplicates(List<ItemWrapper> source) {
        // With nothing listed yet there is nothing to clash with, so the source list itself is
        // returned, not a copy.
        if (items.isEmpty()) {
            return source;
        }
        ArrayList<ItemWrapper> newItems = new ArrayList<>();
        // Only items of type 0 or 1 are cast to RecommendGameInfo and compared by gameId with
        // listed items of the same kinds. Other types are always kept, and duplicates inside
        // source itself are not checked. Example: listed game ids 5 and 9 with source [game 9,
        // type-2 item, game 12] gives [type-2 item, game 12].
        for (ItemWrapper item : source) {
            boolean contains = false;
            if (item.getItemType() <= 1) {
                Iterator<ItemWrapper> it = items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else {
                        ItemWrapper existItem = it.next();
                        if (existItem.getItemType() <= 1) {
                            int existGameId = ((RecommendGameInfo) existItem.data).gameInfo.gameId;
                            int sourceGameId = ((RecommendGameInfo) item.data).gameInfo.gameId;
                            if (existGameId == sourceGameId) {
                                contains = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (!contains) {
                newItems.add(item);
            }
        }
        return newItems;
    }

    @Override
    public final Observable<HomeFeedState> loadNextGames(boolean refresh, int size, int loadType) {
        // startWith subscribes to the request only after the cache chain completes. So the server
        // result always arrives second and replaces the cursor and hasMore that CachedGamesMapper
        // set.
        Observable req = requestGames(null, loadType, size);
        if (refresh) {
            // 下拉刷新时直接返回远程数据
            return req;
        } else {
            // Non-refresh loads also read the local cache, shown before the server's answer. The
            // rows are turned into adapter items and then into a state marked as cached.
            return req.startWith(Observable.create(new CachedGamesOnSubscribe(this)) // 读本地缓存
                    .map(new RealmItemsToListMapper(this)) // Realm对象转换
                    .map(new CachedGamesMapper(this)) // 标记为缓存数据
                    .subscribeOn(Schedulers.io()));
        }
    }

    @Override
    public final Observable<HomeFeedState> loadPrevGames(int size) {
        // Type 2 is not a first-screen type, so ResponseItemsMapper dedupes these results against
        // the list and leaves the cache alone.
        return requestGames(lastRecordId, 2, size);
    }

    private Observable<HomeFeedState> requestGames(String recordId, int loadType, int size) {
        ListModulesRequest request = new ListModulesRequest();
        request.data.lastRecordId = recordId;
        request.data.type = loadType;
        request.data.size = size;
        // The map must come before the flatMap: ListResponseUnpacker updates lastRecordId, which
        // ResponseItemsMapper then stores for first-screen loads.
        return NetworkLoader.forceNetwork((NGExecutorCall) HomeServiceHolder.INSTANCE.service.listModules(request))
                .map(new ListResponseUnpacker(this))
                .flatMap(new ResponseItemsMapper(this, loadType))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public final void deleteIndexDataById(String id) {
        // Removes the cached records matched by this record id, so a game dropped by unLikeGame is
        // not brought back from the cache.
        recordStore.getRealm().deleteAll(new RecordKeyQuery(recordStore, id));
    }
}
