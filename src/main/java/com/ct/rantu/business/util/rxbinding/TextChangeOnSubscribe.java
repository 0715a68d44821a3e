/*
 * Turns a TextView's edits into an Observable of TextChangeEvent. Each subscription adds its own
 * watcher, registers that watcher's removal for unsubscribe, and first receives one event holding
 * the current text, so subscribers see the state without waiting for an edit.
 */
package com.ct.rantu.business.util.rxbinding;

import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class TextChangeOnSubscribe implements Observable.OnSubscribe {

    /**
     * The view to track the text changes on.
     */
    final TextView textView;

    /**
     * Constructor taking in the parameters.
     *
     * @param textView used to assign onto.
     */
    public TextChangeOnSubscribe(final TextView textView) {
        this.textView = textView;
    }

    @Override public final void call(final Object rawSubscriber) {
        @SuppressWarnings("unchecked") final Subscriber<? super TextChangeEvent> subscriber = (Subscriber<? super TextChangeEvent>) rawSubscriber;
        // Subscribing off the main thread throws, since the TextView may only be touched there.
        MainThreadSubscription.verifyMainThread();
        final TextChangeWatcher watcher = new TextChangeWatcher(this, subscriber);
        // The removal is registered before the watcher is added.
        subscriber.add(new RemoveTextWatcherAction(this, watcher));
        this.textView.addTextChangedListener(watcher);
        // Zero offsets mark this initial event, as no edit has happened yet.
        subscriber.onNext(new TextChangeEvent(this.textView, this.textView.getText(), 0, 0, 0));
    }
}
