/*
 * flatMap step that wraps result.data.result of a ListDetailResponse in a one-item Observable;
 * result and data must be non-null.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListDetailResponse;

import rx.Observable;
import rx.functions.Func1;

final class ListDetailMapper implements Func1 {
    final RemoteDataSource owner;

    ListDetailMapper(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final Object call(Object response) {
        return Observable.just(((ListDetailResponse) response).result.data.result);
    }
}
