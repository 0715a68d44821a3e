/*
 * Adapts a click listener into an Rx action that ignores the emitted item and calls the listener
 * with the stored view; a null listener makes each call do nothing.
 */
package com.ct.rantu.business.util.rxbinding;

import android.view.View;

import rx.functions.Action1;

final class ClickListenerAction implements Action1 {
    final View.OnClickListener listener;
    final View view;

    ClickListenerAction(final View.OnClickListener listener, final View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override public final void call(final Object o) {
        if (this.listener != null) {
            this.listener.onClick(this.view);
        }
    }
}
