/*
 * The comment list presenter receives posted comments through this subscriber. Each emitted item
 * is cast to a CommentEntry and passed to the presenter's addCommentToList, while errors go to the
 * inherited handling.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

final class CommentEntrySubscriber extends CommentListPresenter.CommentPostSubscriber {
    final CommentListPresenter presenter;

    CommentEntrySubscriber(CommentListPresenter paramCommentListPresenter)
    {
        // The parent is an inner class of CommentListPresenter, so it must be built against this
        // presenter instance.
        paramCommentListPresenter.super();
        this.presenter = paramCommentListPresenter;
    }

    @Override
    public final void addCommentToList(CommentEntry paramCommentEntry)
    {
        super.addCommentToList(paramCommentEntry);
    }

    @Override
    public final void onError(Throwable paramThrowable)
    {
        super.onError(paramThrowable);
    }

    @Override
    public final void onNext(Object paramObject)
    {
        super.addCommentToList((CommentEntry)paramObject);
    }
}
