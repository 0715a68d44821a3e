/*
 * A subscriber that ignores all items, completion and errors, so user-track work can run
 * fire-and-forget.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import rx.Subscriber;

final class NoopSubscriber extends Subscriber {
    NoopSubscriber(UserTrackAdapter userTrackAdapter) {
    }

    @Override
    public final void onNext(Object o) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }
}
