/*
 * Handles each further page of comments for the model's current sort type. It updates hasMore,
 * advances the stored page cursor and shows either the has-more or the no-more footer. It builds
 * on the page state that CommentLoadObserver set after the first page. An error only shows a
 * load-more error footer with no message, and completion does nothing.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;
import com.ct.rantu.business.widget.comment.model.impl.CommentListAdapterModel;
import com.ct.rantu.business.widget.comment.view.HasCommentListView;

import java.util.List;

import rx.Observer;

final class LoadMoreObserver implements Observer {
    final CommentListPresenter presenter;

    LoadMoreObserver(CommentListPresenter commentListPresenter) {
        this.presenter = commentListPresenter;
    }

    @Override
    public final void onNext(Object comments) {
        List<CommentEntry> list = (List) comments;
        ((CommentListAdapterModel) this.presenter.model).getCommentList(((CommentListAdapterModel) this.presenter.model).sortType).hasMore = list != null && list.size() >= 10;
        CommentListAdapterModel model = (CommentListAdapterModel) this.presenter.model;
        int sortType = ((CommentListAdapterModel) this.presenter.model).sortType;
        if (list != null && !list.isEmpty()) {
            CommentPageParam pageParam = model.getPageState(sortType);
            CommentEntry lastEntry = list.get(list.size() - 1);
            if (lastEntry != null) {
                // only advance the page when the response brought new records
                if (!pageParam.lastRecordId.equals(lastEntry.getId())) {
                    pageParam.page++;
                }
                pageParam.lastRecordId = lastEntry.getId();
                pageParam.lastCursor = lastEntry.getPublishTime();
            }
        }
        // Unlike the first load, this shows the no-more footer whatever the item count.
        if (((CommentListAdapterModel) this.presenter.model).getCommentList(((CommentListAdapterModel) this.presenter.model).sortType).hasMore) {
            ((HasCommentListView) this.presenter.view).getCommentListView().showHasMoreStatus();
        } else {
            ((HasCommentListView) this.presenter.view).getCommentListView().showNoMoreStatus();
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        ((HasCommentListView) this.presenter.view).getCommentListView().showLoadMoreErrorStatus(null);
    }
}
