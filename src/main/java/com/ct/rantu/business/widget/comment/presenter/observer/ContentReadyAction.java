/*
 * Marks a CommentDetailPresenter's content as ready once the comment entry stream emits, enabling
 * tryToShowContent's choice.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import rx.functions.Action1;

final class ContentReadyAction implements Action1 {

    final CommentDetailPresenter presenter;

    ContentReadyAction(CommentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void call(Object o) {
        presenter.contentReady = true;
    }

}
