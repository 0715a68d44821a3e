package com.ct.rantu.business.mygame.favorite.datasource;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * On subscription, runs UpdateUploadStatusTransaction, then emits true and completes. That
 * transaction moves records matching any of ucIds and gameIds to ucId and sets their syncToServer
 * flag.
 */
final class UpdateUploadStatusSubscribe implements Observable.OnSubscribe<Boolean> {
    final LocalDataSource dataSource;
    /**
     * Raw list of game ids; the transaction copies it into an Integer array.
     */
    final List gameIds;
    final Long[] ucIds;
    final long ucId;
    final boolean uploadSuccess;

    UpdateUploadStatusSubscribe(LocalDataSource dataSource, List gameIds, Long[] ucIds, long ucId) {
        this.dataSource = dataSource;
        this.gameIds = gameIds;
        this.ucIds = ucIds;
        this.ucId = ucId;
        // Always true, and copied into each matched record's syncToServer.
        uploadSuccess = true;
    }

    @Override
    public final void call(Subscriber<? super Boolean> subscriber) {
        dataSource.getRealm().executeTransaction(new UpdateUploadStatusTransaction(this));
        // true is emitted whatever the transaction changed, including when nothing matched.
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
