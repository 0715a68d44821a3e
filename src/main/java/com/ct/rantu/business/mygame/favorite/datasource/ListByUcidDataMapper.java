/*
 * flatMap step that wraps result.data of a ListByUcidResponse in a one-item Observable, so the
 * chain goes on with the page data rather than the whole response.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;

import rx.Observable;
import rx.functions.Func1;

final class ListByUcidDataMapper implements Func1 {
    final RemoteDataSource owner;

    ListByUcidDataMapper(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final Object call(Object response) {
        return Observable.just(((ListByUcidResponse) response).result.data);
    }
}
