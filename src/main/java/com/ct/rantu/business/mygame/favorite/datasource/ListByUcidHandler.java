/*
 * Side-effect check for a ListByUcidResponse: ErrorHandler.checkResponse on the response first,
 * then checkState on result.state; nothing is returned or changed.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;

import rx.functions.Action1;

final class ListByUcidHandler implements Action1 {
    final RemoteDataSource owner;

    ListByUcidHandler(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final void call(Object response) {
        ListByUcidResponse listByUcidResponse = (ListByUcidResponse) response;
        ErrorHandler.checkResponse(listByUcidResponse);
        ErrorHandler.checkState(listByUcidResponse.result.state);
    }
}
