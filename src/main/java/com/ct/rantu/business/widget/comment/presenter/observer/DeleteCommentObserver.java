/*
 * Handles the result of deleting the comment on the detail screen. A Boolean result shows the
 * delete tip and, when true, closes the screen; errors go to ErrorHandler.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.widget.comment.view.ICommentDetailView;

import rx.Observer;

final class DeleteCommentObserver implements Observer {

    final CommentDetailPresenter presenter;

    DeleteCommentObserver(CommentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object result) {
        // The result must be a non-null Boolean, since the if below unboxes it.
        Boolean isDeleted = (Boolean) result;
        ((ICommentDetailView) presenter.view).getCommentView().showDeleteTips(isDeleted);
        // 结束当前页面
        if (isDeleted) {
            ((ICommentDetailView) presenter.view).closeCommentDetailView();
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        ErrorHandler.showError(e);
    }

}
