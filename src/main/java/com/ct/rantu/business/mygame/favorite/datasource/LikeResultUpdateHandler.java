/*
 * Checks a like-by-collect-result response as a side effect, with nothing returned. The whole
 * response goes to ErrorHandler.checkResponse, then result.state goes to checkState, in that
 * order.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.LikeByCollectResultResponse;

import rx.functions.Action1;

final class LikeResultUpdateHandler implements Action1 {
    final RemoteDataSource owner;

    LikeResultUpdateHandler(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final void call(Object response) {
        LikeByCollectResultResponse likeByCollectResultResponse = (LikeByCollectResultResponse) response;
        ErrorHandler.checkResponse(likeByCollectResultResponse);
        ErrorHandler.checkState(likeByCollectResultResponse.result.state);
    }
}
