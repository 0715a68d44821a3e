/*
 * Forwards TextView edits to a subscriber as TextChangeEvents, emitting only from onTextChanged
 * while the before and after callbacks do nothing. Emission stops once the subscriber has
 * unsubscribed, though the watcher stays attached until its removal action runs.
 */
package com.ct.rantu.business.util.rxbinding;

import android.text.Editable;
import android.text.TextWatcher;

import rx.Subscriber;

final class TextChangeWatcher implements TextWatcher {
    final TextChangeOnSubscribe parent;
    final Subscriber subscriber;

    TextChangeWatcher(final TextChangeOnSubscribe parent, final Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (!this.subscriber.isUnsubscribed()) {
            // The view comes from the parent because the callback does not supply one.
            this.subscriber.onNext(new TextChangeEvent(this.parent.textView, s, start, before, count));
        }
    }

    @Override public final void afterTextChanged(final Editable s) {
    }
}
