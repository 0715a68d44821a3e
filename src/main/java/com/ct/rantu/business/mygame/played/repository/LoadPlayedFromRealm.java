/*
 * Source that runs the stored-games query for one user and emits the resulting list once, then
 * completes; getPlayedGameFromDB subscribes to it on io.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.played.realm.PlayedGameRm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class LoadPlayedFromRealm implements Observable.OnSubscribe<List<PlayedGameRm>> {
    final PlayedRealmProvider provider;
    final long ucid;

    LoadPlayedFromRealm(PlayedRealmProvider provider, long ucid) {
        this.provider = provider;
        this.ucid = ucid;
    }

    @Override
    public final void call(Subscriber<? super List<PlayedGameRm>> subscriber) {
        // Once the subscriber has unsubscribed, nothing is queried or emitted.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(provider.getRealm().queryList(new QueryPlayedByUcidNested(this)));
            subscriber.onCompleted();
        }
    }
}
