/*
 * Finishes a reply posted from the detail screen. onNext hides the empty-reply view when replies
 * exist and redraws every row. onCompleted resets the publish window, shows a success tip and
 * scrolls to the last row. onError shows a failure tip. Both end paths re-enable the post button
 * that replyComment disabled.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.error.ServiceException;
import com.ct.rantu.business.widget.comment.model.impl.ReplyListAdapterModel;
import com.ct.rantu.business.widget.comment.view.ICommentDetailView;

import rx.Observer;

final class ReplyAddObserver implements Observer {

    final CommentDetailPresenter presenter;

    ReplyAddObserver(CommentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object obj) {
        // only if the reply is not empty, disabling no reply view
        if (!((ReplyListAdapterModel) this.presenter.model).getReplyList().isEmpty()) {
            ((ICommentDetailView) this.presenter.view).getReplyListView().hideNoReplyView();
        }
        ((ReplyListAdapterModel) this.presenter.model).combinedAdapter.notifyItemRangeChanged(
                0,
                this.presenter.adapter.getCount());
    }

    /**
     * The tip's first argument is 1 here, where the comment list's subscriber passes 0. The scroll
     * target is count minus 1, so with 12 rows it goes to position 11.
     */
    @Override
    public final void onCompleted() {
        ((ICommentDetailView) this.presenter.view).getReplyListView().getPublishWindow().reset();
        ((ICommentDetailView) this.presenter.view).getReplyListView().getPublishWindow().showPublishTips(
                1, true);
        ((ICommentDetailView) this.presenter.view).getReplyListView().getPublishWindow().setPostBtnEnable(true);
        ((ICommentDetailView) this.presenter.view).getReplyListView().getReplyViewEvent()
                .locationToItemView(((ReplyListAdapterModel) this.presenter.model).combinedAdapter.getCount() - 1);
    }

    @Override
    public final void onError(Throwable e) {
        // Only CodeException and ServiceException messages reach the tip; other errors show the
        // plain failure tip.
        if (e instanceof CodeException || e instanceof ServiceException) {
            ((ICommentDetailView) this.presenter.view).getReplyListView().getPublishWindow().showPublishTips(
                    1, false, e.getMessage());
        } else {
            ((ICommentDetailView) this.presenter.view).getReplyListView().getPublishWindow().showPublishTips(
                    1, false);
        }
        ((ICommentDetailView) this.presenter.view).getReplyListView().getPublishWindow().setPostBtnEnable(true);
    }

}
