/*
 * Presents a paged list of replies to one comment. onCreate builds a ReplyListAdapterModel from
 * replyListModel and adapter, so both must be set before it runs. attachView binds that model's
 * combinedAdapter to the list view, so onCreate has to run before attachView. Loading, paging,
 * deleting and posting all go through replyListModel as Rx streams observed on the UI scheduler.
 * Their callbacks update the model's paging state and switch the view between no-reply, has-more,
 * no-more and publish-tip states. A data observer on combinedAdapter keeps the no-reply
 * placeholder in step with whether the list is empty.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.norrirel.adapter.model.SimpleListDataObserver;
import com.norrirel.adapter.model.TypeItem;
import com.norrirel.mvp.core.IView;
import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.error.ServiceException;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;
import com.ct.rantu.business.widget.comment.model.IReplyListModel;
import com.ct.rantu.business.widget.comment.model.impl.ReplyListAdapterModel;
import com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter;
import com.ct.rantu.business.widget.comment.view.HasReplyListView;
import com.ct.rantu.libraries.mvp.base.BasePresenter;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import java.util.List;

import rx.Observer;

public abstract class ReplyListPresenter<V extends HasReplyListView, ReplyListModelType extends IReplyListModel> extends BasePresenter<V, ReplyListAdapterModel> implements IReplyListPresenter<V> {
    /**
     * The list given through setAdapter is combined into the model in onCreate. Its getCount later
     * sets the range refreshed after a delete or a posted reply.
     */
    protected ListModel<TypeItem> adapter;
    /**
     * The source of reply data for every load, delete and post, and it must be assigned before
     * onCreate.
     */
    public ReplyListModelType replyListModel;

    @Override // com.ct.rantu.libraries.mvp.base.BasePresenter
    public void attachView(V view) {
        super.attachView(view);
        // The reply list view is set up before getReplyListView is used to bind the combined
        // adapter.
        view.initReplyListView();
        this.view.getReplyListView().getReplyViewEvent().bindModelToListView(this.model.combinedAdapter);
    }

    @Override // com.ct.rantu.libraries.mvp.base.BasePresenter
    public void onCreate() {
        super.onCreate();
        // The model takes whatever adapter reference holds at this moment. A later setAdapter
        // replaces the field but not the list already inside the model.
        this.model = new ReplyListAdapterModel<>(this.replyListModel, this.adapter);
        // Only full changes and range removals are overridden here. On both, emptiness is checked
        // again so the no-reply placeholder shows or hides to match.
        this.model.combinedAdapter.registerObserver(new SimpleListDataObserver() {
            @Override // com.norrirel.adapter.model.SimpleListDataObserver
            public final void onChanged() {
                super.onChanged();
                // Adapter changes can arrive while no view is attached, so the placeholder is only
                // touched when a view exists.
                if (ReplyListPresenter.this.view != null) {
                    if (ReplyListPresenter.this.model.combinedAdapter.isEmpty()) {
                        ReplyListPresenter.this.view.getReplyListView().showNoReplyView();
                    } else {
                        ReplyListPresenter.this.view.getReplyListView().hideNoReplyView();
                    }
                }
            }

            @Override // com.norrirel.adapter.model.SimpleListDataObserver
            public final void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                if (ReplyListPresenter.this.view != null) {
                    if (ReplyListPresenter.this.model.combinedAdapter.isEmpty()) {
                        ReplyListPresenter.this.view.getReplyListView().showNoReplyView();
                    } else {
                        ReplyListPresenter.this.view.getReplyListView().hideNoReplyView();
                    }
                }
            }
        });
    }

    public final void setAdapter(ListModel<TypeItem> listModel) {
        this.adapter = listModel;
    }

    @Override // com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter
    public void loadReplyList(String commentId, boolean needLoadComment) {
        ReplyListModelType replylistmodeltype = this.replyListModel;
        CommentPageParam pageState = this.model.getPageState();
        // The page state is reset before lastRecordId is read, so this request starts from the
        // first page. loadMoreReplies skips the reset and carries on from the last record already
        // loaded.
        pageState.reset();
        // Callbacks are observed on the UI scheduler because each one calls into the view. They
        // use this.view without a null check, unlike the adapter observer.
        replylistmodeltype.getReplyList(commentId, pageState.lastRecordId).observeOn(SchedulerProviderImpl.getInstance().ui()).subscribe(new Observer() {
            @Override // rx.Observer
            public final void onCompleted() {
                ReplyListPresenter.this.view.getReplyListView().showContentState();
            }

            @Override // rx.Observer
            public final void onError(Throwable th) {
                // A failed first-page load is shown with the same load-more error status as a
                // failed later page.
                ReplyListPresenter.this.view.getReplyListView().showLoadMoreErrorStatus(null);
            }

            @Override // rx.Observer
            public final void onNext(Object replies) {
                List list = (List) replies;
                // A full page of 10 means more replies may follow.
                ReplyListPresenter.this.model.getReplyList().hasMore = list != null && list.size() >= 10;
                // The list is passed to updatePagingState even when it is null; hasMore has
                // already been set to false in that case.
                ReplyListPresenter.this.model.updatePagingState(list);
                if (ReplyListPresenter.this.model.combinedAdapter.isEmpty()) {
                    ReplyListPresenter.this.view.getReplyListView().showNoReplyView();
                    return;
                }
                ReplyListPresenter.this.view.getReplyListView().hideNoReplyView();
                // Example: a 10-item page sets hasMore, so the has-more status shows. With 7 items
                // and no more to load, the count of 7 is above 5, so no-more shows. With 3 items,
                // neither status is shown.
                if (ReplyListPresenter.this.model.getReplyList().hasMore) {
                    ReplyListPresenter.this.view.getReplyListView().showHasMoreStatus();
                } else if (ReplyListPresenter.this.model.getReplyList().getCount() > 5) {
                    ReplyListPresenter.this.view.getReplyListView().showNoMoreStatus();
                }
            }
        });
    }

    @Override // com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter
    public void loadMoreReplies(String commentId) {
        // No reset here; the request goes on from the lastRecordId left by the previous page.
        this.replyListModel.getReplyList(commentId, this.model.getPageState().lastRecordId).observeOn(SchedulerProviderImpl.getInstance().ui()).subscribe(new Observer() {
            @Override // rx.Observer
            public final void onCompleted() {
            }

            @Override // rx.Observer
            public final void onError(Throwable th) {
                ReplyListPresenter.this.view.getReplyListView().showLoadMoreErrorStatus(null);
            }

            @Override // rx.Observer
            public final void onNext(Object replies) {
                List list = (List) replies;
                ReplyListPresenter.this.model.getReplyList().hasMore = list != null && list.size() >= 10;
                ReplyListPresenter.this.model.updatePagingState(list);
                if (ReplyListPresenter.this.model.getReplyList().hasMore) {
                    ReplyListPresenter.this.view.getReplyListView().showHasMoreStatus();
                } else {
                    // Unlike the first load, no-more is shown at any count, and emptiness is not
                    // checked again.
                    ReplyListPresenter.this.view.getReplyListView().showNoMoreStatus();
                }
            }
        });
    }

    @Override // com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter
    public void popReplyWindow(ReplyEntry replyEntry) {
    }

    @Override // com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter
    public void deleteReply(String commentId, ReplyEntry replyEntry) {
        // The reply is removed by replyEntry.getId(), so replyEntry must not be null. A failure
        // goes to ErrorHandler instead of the list view.
        this.replyListModel.deleteReply(commentId, replyEntry.getId()).observeOn(SchedulerProviderImpl.getInstance().ui()).subscribe(new Observer() {
            @Override // rx.Observer
            public final void onCompleted() {
            }

            @Override // rx.Observer
            public final void onError(Throwable th) {
                ErrorHandler.showError(th);
            }

            @Override // rx.Observer
            public final void onNext(Object result) {
                Boolean success = (Boolean) result;
                // The Boolean result is passed straight to the tips, so the tips report either
                // success or failure.
                ReplyListPresenter.this.view.getReplyListView().showDeleteReplyTips(success);
                if (ReplyListPresenter.this.model.combinedAdapter.isEmpty()) {
                    ReplyListPresenter.this.view.getReplyListView().showNoReplyView();
                } else {
                    ReplyListPresenter.this.view.getReplyListView().hideNoReplyView();
                }
                // The refreshed range is positions 0 up to the separate adapter's count, not
                // combinedAdapter's count.
                ReplyListPresenter.this.model.combinedAdapter.notifyItemRangeChanged(0, ReplyListPresenter.this.adapter.getCount());
            }
        });
    }

    @Override // com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter
    public void reportReply(String commentId, ReplyEntry replyEntry) {
    }

    @Override // com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter
    public void toggleReplyUserHome(ReplyEntry replyEntry) {
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        // Opens the home page of the reply's author, using the id that UserHomeNavigator.getUserId
        // takes from replyEntry.getUser().
        UserHomeNavigator.gotoUserHome(UserHomeNavigator.getUserId(replyEntry.getUser()));
    }

    @Override // com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter
    public void replyReply(String content, String commentId, String replytoUserId, UserEntry replytoUser) {
        // The post button is disabled while the request is pending. It is enabled again in both
        // onCompleted and onError, so either way of ending the stream restores it.
        this.view.getReplyListView().getPublishWindow().setPostBtnEnable(false);
        this.replyListModel.addReply(content, commentId, replytoUserId, replytoUser).observeOn(SchedulerProviderImpl.getInstance().ui()).subscribe(new Observer() {
            @Override // rx.Observer
            public final void onCompleted() {
                ReplyListPresenter.this.view.getReplyListView().getPublishWindow().reset();
                ReplyListPresenter.this.view.getReplyListView().getPublishWindow().showPublishTips(1, true);
                ReplyListPresenter.this.view.getReplyListView().getPublishWindow().setPostBtnEnable(true);
                // Scrolls to the last reply, index count minus 1; with no replies that index is
                // -1.
                ReplyListPresenter.this.view.getReplyListView().getReplyViewEvent().locationToItemView(ReplyListPresenter.this.model.getReplyList().getCount() - 1);
            }

            @Override // rx.Observer
            public final void onError(Throwable th) {
                // CodeException and ServiceException carry a message that is shown in the failure
                // tip. Any other error gets the tip without a message.
                if ((th instanceof CodeException) || (th instanceof ServiceException)) {
                    ReplyListPresenter.this.view.getReplyListView().getPublishWindow().showPublishTips(1, false, th.getMessage());
                } else {
                    ReplyListPresenter.this.view.getReplyListView().getPublishWindow().showPublishTips(1, false);
                }
                ReplyListPresenter.this.view.getReplyListView().getPublishWindow().setPostBtnEnable(true);
            }

            @Override // rx.Observer
            public final void onNext(Object obj) {
                // A reply has just been added, so this only ever hides the placeholder and never
                // shows it.
                if (!ReplyListPresenter.this.model.combinedAdapter.isEmpty()) {
                    ReplyListPresenter.this.view.getReplyListView().hideNoReplyView();
                }
                ReplyListPresenter.this.model.combinedAdapter.notifyItemRangeChanged(0, ReplyListPresenter.this.adapter.getCount());
            }
        });
    }
}
