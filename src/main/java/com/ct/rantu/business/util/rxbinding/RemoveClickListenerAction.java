/*
 * Clears the view's click listener when the click subscription ends; MainThreadSubscription makes
 * that cleanup run on the main thread.
 */
package com.ct.rantu.business.util.rxbinding;

import rx.android.MainThreadSubscription;

final class RemoveClickListenerAction extends MainThreadSubscription {
    final ClickOnSubscribe parent;

    RemoveClickListenerAction(final ClickOnSubscribe parent) {
        this.parent = parent;
    }

    /**
     * Setting null removes whatever listener the view holds at that moment.
     */
    @Override protected final void onUnsubscribe() {
        // Assume running on main thread.
        this.parent.view.setOnClickListener(null);
    }
}
