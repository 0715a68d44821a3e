/*
 * Single event bus: post pushes BusEvents into one subject, and observeEvents returns that stream
 * filtered to one event class.
 */
package com.ct.rantu.business.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Rx 方式的事件总线
 */
public class RxEventBus {

    private static volatile RxEventBus instance;

    public static RxEventBus getInstance() {
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }
        return instance;
    }

    private final Subject<Object, Object> subject;

    private RxEventBus() {
        // SerializedSubject serializes posts from several threads; PublishSubject gives
        // subscribers only events posted after they subscribe.
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * 发送事件
     */
    public final <T extends BusEvent> void post(T event) {
        subject.onNext(event);
    }

    /**
     * 订阅事件
     */
    public final <T extends BusEvent> Observable<T> observeEvents(Class<T> eventClass) {
        Observable<T> observable;
        // ofType also passes subclasses of eventClass, cast to it.
        observable = subject.ofType(eventClass);
        return observable;
    }

}
