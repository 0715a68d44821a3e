/*
 * Receives the booking pipeline's output on the UI scheduler and turns it into listener callbacks.
 * Each emitted value calls onSuccess, an error calls onError, and completion does nothing.
 */
package com.ct.rantu.business.download.widget;

import rx.Observer;

/**
 * 预约请求结果的{@link rx.Observer}
 *
 */
final class AppointGameSubscriber implements Observer {

    final AppointGameHelper helper;
    final AppointGameHelper.IAppointGameResultListener listener;

    AppointGameSubscriber(AppointGameHelper helper, AppointGameHelper.IAppointGameResultListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        listener.onError();
    }

    @Override
    public final void onNext(Object result) {
        listener.onSuccess();
    }
}
