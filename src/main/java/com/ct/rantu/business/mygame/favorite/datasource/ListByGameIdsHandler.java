/*
 * Side-effect check for a ListByGameIdsResponse: ErrorHandler.checkResponse on the response, then
 * checkState on result.state, which is read only after the first check returns.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsResponse;

import rx.functions.Action1;

final class ListByGameIdsHandler implements Action1 {
    final RemoteDataSource owner;

    ListByGameIdsHandler(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final void call(Object response) {
        ListByGameIdsResponse listByGameIdsResponse = (ListByGameIdsResponse) response;
        ErrorHandler.checkResponse(listByGameIdsResponse);
        ErrorHandler.checkState(listByGameIdsResponse.result.state);
    }
}
