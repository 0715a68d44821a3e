/*
 * Side-effect check for a ListDetailResponse: ErrorHandler.checkResponse runs first, then
 * checkState on result.state; the response passes on unchanged.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListDetailResponse;

import rx.functions.Action1;

final class ListDetailHandler implements Action1 {
    final RemoteDataSource owner;

    ListDetailHandler(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final void call(Object response) {
        ListDetailResponse listDetailResponse = (ListDetailResponse) response;
        ErrorHandler.checkResponse(listDetailResponse);
        ErrorHandler.checkState(listDetailResponse.result.state);
    }
}
