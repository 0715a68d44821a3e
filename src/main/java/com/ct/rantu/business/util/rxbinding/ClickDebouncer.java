/*
 * Wires a view's clicks into an Rx stream that passes the first click and drops any others within
 * the next second, then calls the listener for each click that passes.
 */
package com.ct.rantu.business.util.rxbinding;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class ClickDebouncer {
    /**
     * Call on the main thread: subscribing runs ClickOnSubscribe at once, which checks the thread
     * and replaces the view's current click listener.
     */
    public static void setDebouncedClickListener(final View view, final View.OnClickListener listener) {
		final Observable observable = Observable.create(new ClickOnSubscribe(view));
		final TimeUnit unit = TimeUnit.SECONDS;
		// This scheduler supplies the clock for the one-second window.
		final Scheduler scheduler = Schedulers.computation();
		observable.throttleFirst(1, unit, scheduler)
				.doOnNext(new ClickListenerAction(listener, view)).subscribe();
	}
}
