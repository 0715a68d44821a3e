/*
 * Receives the end of the pull-up observable and ignores emitted items. Completion and error are
 * handled the same way: open the next screen, mark the launch handler ready, then send it message
 * 2.
 */
package com.ct.rantu.business.launcher;

import android.os.Message;

import rx.Subscriber;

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
        // readyToFinish is set before message 2 is sent, so any agoo message 1 arriving later runs
        // the pull-up at once instead of being held back.
        delegate.handler.readyToFinish = true;
        delegate.handler.sendMessage(Message.obtain(delegate.handler, 2));
    }

    @Override
    public final void onError(Throwable th) {
        delegate.callback.startNextAndFinish();
        delegate.handler.readyToFinish = true;
        delegate.handler.sendMessage(Message.obtain(delegate.handler, 2));
    }
}
