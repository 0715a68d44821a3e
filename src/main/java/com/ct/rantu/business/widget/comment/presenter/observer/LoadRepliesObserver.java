/*
 * Consumes the comment entry loaded for the detail screen. onNext enables the menu, stores the
 * entry on the publish listener, sets the reply list's paging state and picks the empty, has-more
 * or no-more footer. onCompleted shows the content state. onError shows an error only when no
 * comment with a user is held.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.error.ServiceException;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.model.ICommentDetailModel;
import com.ct.rantu.business.widget.comment.model.impl.ReplyListAdapterModel;
import com.ct.rantu.business.widget.comment.view.ICommentDetailView;

import rx.Observer;

final class LoadRepliesObserver implements Observer {

    final CommentDetailPresenter presenter;

    LoadRepliesObserver(CommentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object newCommentEntry) {
        final CommentEntry commentEntry = (CommentEntry) newCommentEntry;
        // A null entry is skipped entirely, leaving the menu and the list as they were.
        if (commentEntry != null) {
            ((ICommentDetailView) presenter.view).shouldShowMenu(true);
            presenter.publishListener.pendingEntry = commentEntry;
            ((ReplyListAdapterModel) presenter.model).getReplyList().hasMore =
                    commentEntry.getReplies() != null
                            && commentEntry.getReplies().size() >= 10;
            ((ReplyListAdapterModel) presenter.model).updatePagingState(commentEntry.getReplies());

            // only if the reply is not empty, disabling no reply view
            if (((ReplyListAdapterModel) presenter.model).getReplyList().isEmpty()) {
                ((ICommentDetailView) presenter.view).getReplyListView().showNoReplyView();
            } else {
                ((ICommentDetailView) presenter.view).getReplyListView().hideNoReplyView();
                // hasMore is true only when the entry carries 10 or more replies, and then the
                // has-more status shows. With 7 replies hasMore is false, and a list count above 5
                // shows no-more. With 3 replies, neither footer is shown.
                if (((ReplyListAdapterModel) presenter.model).getReplyList().hasMore) {
                    ((ICommentDetailView) presenter.view).getReplyListView().showHasMoreStatus();
                } else if (((ReplyListAdapterModel) presenter.model).getReplyList().getCount() > 5) {
                    ((ICommentDetailView) presenter.view).getReplyListView().showNoMoreStatus();
                }
            }
        }
    }

    @Override
    public final void onCompleted() {
        ((ICommentDetailView) presenter.view).getReplyListView().showContentState();
    }

    @Override
    public final void onError(Throwable e) {
        // If the comment and its user are already held, the error is ignored so the loaded content
        // stays; otherwise the reply list shows the error state.
        if (((ICommentDetailModel) presenter.replyListModel).getComment() == null
                || ((ICommentDetailModel) presenter.replyListModel).getComment().getUser() == null) {
            // 如果能够获取到异常的信息，优先显示异常的信息
            String errorMsg = null;
            // Only for these exception types is the message passed on; other errors leave errorMsg
            // null.
            if (e instanceof ServiceException || e instanceof CodeException) {
                errorMsg = e.getMessage();
            }
            ((ICommentDetailView) presenter.view).getReplyListView().showErrorState(0, errorMsg);
        }
    }

}
