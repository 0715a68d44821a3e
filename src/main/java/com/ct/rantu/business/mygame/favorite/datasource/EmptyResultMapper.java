/*
 * Whatever it receives, returns an Observable emitting a single false, letting a flatMap or
 * error-resume step finish with false.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import rx.Observable;
import rx.functions.Func1;

final class EmptyResultMapper implements Func1 {
    final RemoteDataSource owner;

    EmptyResultMapper(RemoteDataSource remoteDataSource) {
        this.owner = remoteDataSource;
    }

    @Override
    public final Object call(Object error) {
        return Observable.just(Boolean.valueOf(false));
    }
}
