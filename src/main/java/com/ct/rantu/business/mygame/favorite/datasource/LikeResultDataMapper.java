/*
 * Map step returning result.data of a LikeByCollectResultResponse, so downstream gets the payload
 * alone; a null result throws NullPointerException.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.LikeByCollectResultResponse;

import rx.functions.Func1;

final class LikeResultDataMapper implements Func1 {
    final RemoteDataSource owner;

    LikeResultDataMapper(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final Object call(Object response) {
        return ((LikeByCollectResultResponse) response).result.data;
    }
}
