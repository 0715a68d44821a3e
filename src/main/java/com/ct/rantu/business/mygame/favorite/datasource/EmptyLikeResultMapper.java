/*
 * Ignores its argument and returns a new Observable that emits false once, so a chain using it
 * ends with false instead of the incoming value or error.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import rx.Observable;
import rx.functions.Func1;

final class EmptyLikeResultMapper implements Func1 {
    final RemoteDataSource owner;

    EmptyLikeResultMapper(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final Object call(Object error) {
        return Observable.just(Boolean.valueOf(false));
    }
}
