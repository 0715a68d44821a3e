/*
 * Forwards each click on the view to the subscriber as a null item, since the stream carries no
 * data, and stops forwarding once the subscriber has unsubscribed.
 */
package com.ct.rantu.business.util.rxbinding;

import android.view.View;

import rx.Subscriber;

final class ClickListenerAdapter implements View.OnClickListener {
    final ClickOnSubscribe parent;
    final Subscriber subscriber;

    ClickListenerAdapter(final ClickOnSubscribe parent, final Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override public final void onClick(final View v) {
        if (!this.subscriber.isUnsubscribed()) {
            this.subscriber.onNext(null);
        }
    }
}
