/*
 * Side-effect step for a like-by-collect-result response that returns nothing. It passes the
 * response to ErrorHandler.checkResponse first, and only then reads result.state for checkState,
 * so any failure must come from those checks.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.LikeByCollectResultResponse;

import rx.functions.Action1;

final class LikeResultHandler implements Action1 {
    final RemoteDataSource owner;

    LikeResultHandler(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final void call(Object response) {
        LikeByCollectResultResponse likeByCollectResultResponse = (LikeByCollectResultResponse) response;
        ErrorHandler.checkResponse(likeByCollectResultResponse);
        ErrorHandler.checkState(likeByCollectResultResponse.result.state);
    }
}
