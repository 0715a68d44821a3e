package com.ct.rantu.business.launcher;

import android.os.Message;

import rx.Subscriber;

/**
 * Completion and error are handled the same way: open the home page, mark the handler ready and
 * send message 2 so a pending push jump can run. Emitted items are ignored.
 */
final class LaunchFinishSubscriber extends Subscriber {
    final LauncherActivityDelegate delegate;

    LaunchFinishSubscriber(LauncherActivityDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onNext(Object obj) {

    }

    @Override
    public final void onCompleted() {
        delegate.callback.startNextAndFinish();
        LauncherActivityDelegate delegate = this.delegate;
        delegate.handler.readyToFinish = true;
        delegate.handler.sendMessage(Message.obtain(delegate.handler, 2));
    }

    @Override
    public final void onError(Throwable th) {
        LauncherActivityDelegate delegate = this.delegate;
        delegate.callback.startNextAndFinish();
        LauncherActivityDelegate delegate2 = this.delegate;
        delegate2.handler.readyToFinish = true;
        delegate2.handler.sendMessage(Message.obtain(delegate2.handler, 2));
    }
}
