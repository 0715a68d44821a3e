/*
 * An Rx Subscriber whose onNext, onCompleted and onError all do nothing. Any stream subscribed
 * with it runs only for its side effects.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import rx.Subscriber;

final class EmptySubscriber extends Subscriber {
    final CommentListPresenter owner;

    EmptySubscriber(CommentListPresenter presenter) {
        this.owner = presenter;
    }

    @Override // rx.Observer
    public final void onNext(Object res) {
    }

    @Override // rx.Observer
    public final void onCompleted() {
    }

    /**
     * Errors are discarded here, so a failing stream subscribed this way shows nothing to the
     * user.
     */
    @Override // rx.Observer
    public final void onError(Throwable e) {
    }
}
