/*
 * Detaches one text watcher from the tracked view when its subscription ends;
 * MainThreadSubscription makes onUnsubscribe run on the main thread.
 */
package com.ct.rantu.business.util.rxbinding;

import android.text.TextWatcher;

import rx.android.MainThreadSubscription;

final class RemoveTextWatcherAction extends MainThreadSubscription {
    final TextChangeOnSubscribe parent;
    final TextWatcher watcher;

    RemoveTextWatcherAction(final TextChangeOnSubscribe parent, final TextWatcher watcher) {
        this.parent = parent;
        this.watcher = watcher;
    }

    /**
     * Only this watcher is removed, so other watchers, including those of other subscriptions on
     * the same view, stay attached.
     */
    @Override protected final void onUnsubscribe() {
        // Assume runs on main thread.
        this.parent.textView.removeTextChangedListener(this.watcher);
    }
}
