/*
 * Turns a view's clicks into an Observable: each subscribe installs a listener that emits one item
 * per click and registers cleanup that clears the listener when the subscriber unsubscribes.
 */
package com.ct.rantu.business.util.rxbinding;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class ClickOnSubscribe implements Observable.OnSubscribe {
    final View view;

    ClickOnSubscribe(final View view) {
        this.view = view;
    }

    @Override public final void call(final Object rawSubscriber) {
        @SuppressWarnings("unchecked") final Subscriber<? super Void> subscriber = (Subscriber<? super Void>) rawSubscriber;
        // Throws when not on the main thread, because views may only be touched there.
        MainThreadSubscription.verifyMainThread();
        final ClickListenerAdapter listener = new ClickListenerAdapter(this, subscriber);
        // Cleanup is attached before the listener is set; setOnClickListener replaces any listener
        // already on the view, so one subscription drives a view at a time.
        subscriber.add(new RemoveClickListenerAction(this));
        this.view.setOnClickListener(listener);
    }
}
