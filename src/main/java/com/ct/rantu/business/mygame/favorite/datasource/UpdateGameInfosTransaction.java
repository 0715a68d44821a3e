package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.business.mygame.mapper.GameMapper;
import com.ct.rantu.business.mygame.model.info.GameSummary;
import com.ct.rantu.business.mygame.model.realm.MyGameDetailRm;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Realm transaction that attaches fresh game detail to stored favorites. It indexes the items held
 * by UpdateLocalGameInfoSubscribe by gameId and finds every FavoriteRecord whose gameId is among
 * them, for any ucId. It links each match to a MyGameDetailRm built from that gameId's GameSummary
 * and upserted with copyToRealmOrUpdate. Because it runs inside executeTransaction, all links
 * commit together.
 */
final class UpdateGameInfosTransaction implements Realm.Transaction {
    final UpdateLocalGameInfoSubscribe outer;
    /**
     * Item count taken from outer.gameInfos; the caller only builds this transaction when it is
     * nonzero.
     */
    final int size;

    UpdateGameInfosTransaction(UpdateLocalGameInfoSubscribe subscribe, int size) {
        this.outer = subscribe;
        this.size = size;
    }

    @Override
    public final void execute(Realm realm) {
        Integer[] gameIds = new Integer[size];
        // Duplicate gameIds keep the last summary: items for game 7 carrying A and then B leave B
        // in the map.
        Map<Integer, GameSummary> gameInfoMap = new HashMap<>();
        for (int i = 0; i < size; i++) {
            gameIds[i] = ((FavoriteItem) outer.gameInfos.get(i)).gameId;
            gameInfoMap.put(((FavoriteItem) outer.gameInfos.get(i)).gameId, ((FavoriteItem) outer.gameInfos.get(i)).gameSummary);
        }
        // The query has no ucId filter, so favorites of every user for these games are updated.
        io.realm.RealmResults results = realm.where(FavoriteRecord.class).in("gameId", gameIds).findAll();
        // This local size shadows the field and counts matched records, not input items.
        int size = results.size();
        for (int i = 0; i < size; i++) {
            // Every match has an entry in the map, because the query only matched ids that were
            // put into it.
            MyGameDetailRm gameInfo = realm.copyToRealmOrUpdate(GameMapper.toDetailRm(gameInfoMap.get(Integer.valueOf(((FavoriteRecord) results.get(i)).realmGet$gameId()))));
            ((FavoriteRecord) results.get(i)).realmSet$gameInfo(gameInfo);
        }
        if (StatLog.DEBUG) {
            String message = "MyGame#LocalDataSource>>updateGameInfos, size:" + outer.gameInfos.size();
        }
    }
}
