/*
 * Keeps the comment list's empty placeholder in step with the presenter's combined adapter. After
 * a full data change or a removal of items, it checks whether the adapter is now empty and then
 * shows or hides the no-comment view. Both callbacks run the superclass handling first. They do
 * nothing more while the presenter has no view attached.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.norrirel.adapter.model.SimpleListDataObserver;
import com.ct.rantu.business.widget.comment.model.impl.CommentListAdapterModel;
import com.ct.rantu.business.widget.comment.view.HasCommentListView;

final class CommentEmptyStateObserver extends SimpleListDataObserver {
    final CommentListPresenter presenter;

    CommentEmptyStateObserver(CommentListPresenter commentListPresenter) {
        this.presenter = commentListPresenter;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        if (this.presenter.view != null) {
            if (((CommentListAdapterModel) this.presenter.model).combinedAdapter.isEmpty()) {
                ((HasCommentListView) this.presenter.view).getCommentListView().showNoCommentView();
            } else {
                ((HasCommentListView) this.presenter.view).getCommentListView().hideNoCommentView();
            }
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        if (this.presenter.view != null) {
            // This is the same check as in onChanged, so removing the last remaining comment
            // brings the placeholder back.
            if (((CommentListAdapterModel) this.presenter.model).combinedAdapter.isEmpty()) {
                ((HasCommentListView) this.presenter.view).getCommentListView().showNoCommentView();
            } else {
                ((HasCommentListView) this.presenter.view).getCommentListView().hideNoCommentView();
            }
        }
    }
}
