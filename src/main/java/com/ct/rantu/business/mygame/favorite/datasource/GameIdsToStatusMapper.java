/*
 * Rx map step that turns a ListByGameIdsResponse into a map from game id to collect status.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

final class GameIdsToStatusMapper implements Func1 {
    final RemoteDataSource owner;

    GameIdsToStatusMapper(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final Object call(Object response) {
        List list = ((ListByGameIdsResponse) response).result.data.result;
        // A null result list counts as size 0, giving an empty map; result and data above it must
        // be non-null.
        int size = list != null ? list.size() : 0;
        Map statusByGameId = new HashMap(size);
        for (int i = 0; i < size; i++) {
            ListByGameIdsResponse.ResponseDataResult responseDataResult = (ListByGameIdsResponse.ResponseDataResult) list.get(i);
            // If the response repeats a gameId, the last entry wins; for example, entries 7→1 then
            // 7→0 leave 7→0.
            statusByGameId.put(responseDataResult.gameId, responseDataResult.collectStatus);
        }
        return statusByGameId;
    }
}
