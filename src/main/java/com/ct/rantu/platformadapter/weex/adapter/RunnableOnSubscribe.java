/*
 * Adapts a Runnable to an RxJava OnSubscribe so the Runnable runs whenever the Observable is
 * subscribed.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import rx.Observable;
import rx.Subscriber;

final class RunnableOnSubscribe implements Observable.OnSubscribe {
    private final Runnable runnable;
    private final UserTrackAdapter adapter;

    RunnableOnSubscribe(UserTrackAdapter userTrackAdapter, Runnable runnable) {
        this.adapter = userTrackAdapter;
        this.runnable = runnable;
    }

    @Override
    public final void call(Object arg) {
        Subscriber subscriber = (Subscriber) arg;
        this.runnable.run();
        // Completion is signalled only after run returns; if run throws, onCompleted is not
        // reached.
        subscriber.onCompleted();
    }
}
