/*
 * Handles the result of a first-page comment load for one sort type. It records whether more pages
 * exist and stores the paging cursor taken from the last entry. It then switches the list view
 * between the empty placeholder and the load-more footers. onCompleted shows the content state,
 * and onError shows an error state only if nothing is displayed yet. LoadMoreObserver handles
 * later pages and continues from the cursor stored here.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.error.ServiceException;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;
import com.ct.rantu.business.widget.comment.model.impl.CommentListAdapterModel;
import com.ct.rantu.business.widget.comment.view.HasCommentListView;

import java.util.List;

import rx.Observer;

final class CommentLoadObserver implements Observer {
    final CommentListPresenter presenter;
    /**
     * The sort type is captured at construction, so the result is filed under the sort that was
     * requested even if the model's current sort changes in the meantime.
     */
    final int sortType;

    CommentLoadObserver(CommentListPresenter commentListPresenter, int sortType) {
        this.presenter = commentListPresenter;
        this.sortType = sortType;
    }

    @Override
    public final void onNext(Object comments) {
        List<CommentEntry> list = (List) comments;
        ((CommentListAdapterModel) this.presenter.model).getCommentList(this.sortType).hasMore = list != null && list.size() >= 10;
        CommentListAdapterModel model = (CommentListAdapterModel) this.presenter.model;
        if (list != null && !list.isEmpty()) {
            CommentPageParam pageParam = model.getPageState(this.sortType);
            CommentEntry lastEntry = list.get(list.size() - 1);
            if (lastEntry != null) {
                // the first page is loaded, the next request continues with page 2
                pageParam.page = 2;
                // The last entry's id and publish time become the cursor that the next page
                // request continues from.
                pageParam.lastRecordId = lastEntry.getId();
                pageParam.lastCursor = lastEntry.getPublishTime();
            }
        }
        ((HasCommentListView) this.presenter.view).getCommentListView().hideLoadMoreStatus();
        if (((CommentListAdapterModel) this.presenter.model).combinedAdapter.isEmpty()) {
            ((HasCommentListView) this.presenter.view).getCommentListView().showNoCommentView();
            return;
        }
        ((HasCommentListView) this.presenter.view).getCommentListView().hideNoCommentView();
        // When no more pages exist, the no-more footer appears only if this sort holds over 5
        // comments. With 4 comments, no footer is shown at all.
        if (((CommentListAdapterModel) this.presenter.model).getCommentList(this.sortType).hasMore) {
            ((HasCommentListView) this.presenter.view).getCommentListView().showHasMoreStatus();
        } else if (((CommentListAdapterModel) this.presenter.model).getCommentList(this.sortType).getCount() > 5) {
            ((HasCommentListView) this.presenter.view).getCommentListView().showNoMoreStatus();
        }
    }

    @Override
    public final void onCompleted() {
        ((HasCommentListView) this.presenter.view).getCommentListView().showContentState();
    }

    @Override
    public final void onError(Throwable th) {
        // The error state gets a message only for a ServiceException or CodeException; any other
        // failure shows it with a null message. If comments are already displayed, the content
        // state is kept instead.
        if (((CommentListAdapterModel) this.presenter.model).combinedAdapter.isEmpty()) {
            ((HasCommentListView) this.presenter.view).getCommentListView().showErrorState(0, (th instanceof ServiceException) || (th instanceof CodeException) ? th.getMessage() : null);
        } else {
            ((HasCommentListView) this.presenter.view).getCommentListView().showContentState();
        }
    }
}
