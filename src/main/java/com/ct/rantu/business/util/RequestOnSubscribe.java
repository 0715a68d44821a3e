/*
 * Turns a network call into an Observable source that runs the call synchronously, always forcing
 * network with request mode 0, and emits its single result.
 */
package com.ct.rantu.business.util;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.internal.producers.SingleDelayedProducer;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;

public final class RequestOnSubscribe<T> implements Observable.OnSubscribe<T> {

    private final NGExecutorCall<? extends T> request;

    public RequestOnSubscribe(NGExecutorCall<? extends T> request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // SingleDelayedProducer holds the value until the subscriber requests it, then emits it
        // and completes.
        SingleDelayedProducer<T> p = new SingleDelayedProducer<>(subscriber);
        subscriber.setProducer(p);
        try {
            request.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
            request.setRequestMode(0);
            p.setValue(request.executeSync());
        } catch (Throwable throwable) {
            // Fatal errors are rethrown; others go to subscriber.onError.
            Exceptions.throwOrReport(throwable, subscriber);
        }
    }
}
