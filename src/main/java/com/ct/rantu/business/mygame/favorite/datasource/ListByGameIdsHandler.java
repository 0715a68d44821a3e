package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsResponse;

import rx.functions.Action1;

/**
 * Runs the ErrorHandler checks on a ListByGameIds response before GameIdsToStatusMapper reads its
 * result list.
 */
final class ListByGameIdsHandler implements Action1 {
    final RemoteDataSource owner;

    ListByGameIdsHandler(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final void call(Object obj) {
        ListByGameIdsResponse listByGameIdsResponse = (ListByGameIdsResponse) obj;
        ErrorHandler.checkResponse(listByGameIdsResponse);
        ErrorHandler.checkState(((ListByGameIdsResponse.Result) listByGameIdsResponse.result).state);
    }
}
