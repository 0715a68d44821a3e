/*
 * Backs a comment list whose rows are a header list (itemList) plus comments, shown through one
 * combined adapter owned by a CommentListAdapterModel. commentListModel and the header list are
 * read when onCreate builds that adapter model, and attachView then binds the combined adapter to
 * the view. loadCommentList registers one offset observer per sort type, resets that sort's page
 * state and fetches from the start. loadMoreComments continues the current sort from its saved
 * page state. Results are observed on the UI scheduler.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.norrirel.adapter.model.ListDataObserver;
import com.norrirel.adapter.model.TypeItem;
import com.norrirel.mvp.core.IView;
import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.error.ServiceException;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;
import com.ct.rantu.business.widget.comment.data.pojo.RequestParam;
import com.ct.rantu.business.widget.comment.model.ICommentListModel;
import com.ct.rantu.business.widget.comment.model.impl.CommentListAdapterModel;
import com.ct.rantu.business.widget.comment.presenter.ICommentListPresenter;
import com.ct.rantu.business.widget.comment.view.HasCommentListView;
import com.ct.rantu.libraries.mvp.base.BasePresenter;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import rx.Observable;
import rx.Subscriber;

/**
 * 评论控件直接用于列表显示时，默认的Presenter
 */
public abstract class CommentListPresenter<V extends HasCommentListView, CommentListModelType extends ICommentListModel>
        extends BasePresenter<V, CommentListAdapterModel> implements ICommentListPresenter<V> {

    public CommentListPresenter() {
    }

    /**
     * super.attachView is called directly because attachView is overridden to call bindView, so
     * calling the override here would recurse without end.
     */
    public void bindView(V view) {
        // 评论列表的初始化
        super.attachView(view);
        // initCommentListView must run before getCommentListView is used, and
        // model.combinedAdapter is expected to exist already from onCreate.
        view.initCommentListView();
        this.view.getCommentListView()
                .getCommentViewEvent()
                .bindModelToListView(model.combinedAdapter);
    }

    /**
     * 评论列表Model
     */
    public CommentListModelType commentListModel;

    /**
     * 显示在评论列表上面的页头内容
     */
    protected ListModel<TypeItem> itemList;

    @Override
    public void attachView(V view) {
        // Sends every attach through bindView, so the list view is initialised and bound each time
        // a view is attached.
        bindView(view);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // commentListModel and itemList are read into the adapter model here, so assigning new
        // values to these fields after onCreate does not reach it.
        model = new CommentListAdapterModel(commentListModel, itemList);
        model.combinedAdapter.registerObserver(new CommentEmptyStateObserver(this));
    }

    /**
     * Call this before onCreate if the header list is to reach the adapter model.
     */
    public final void setItemList(ListModel<TypeItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public void loadCommentList(boolean reload, int sortType, RequestParam requestParam) {
        // 开始加载评论列表
        if (reload) {
            // With reload false, no loading state is shown and the current content stays on
            // screen.
            view.getCommentListView().showLoadingState();
        }

        CommentListAdapterModel adapterModel = (CommentListAdapterModel) model;
        // Stored so that loadMoreComments later pages the same sort.
        adapterModel.sortType = sortType;

        // 为该排序方式的评论列表注册数据观察者
        if (adapterModel.observers.get(sortType) == null) {
            CommentListAdapterModel.OffsetDataObserver listDataObserver =
                    new CommentListAdapterModel.OffsetDataObserver(
                            adapterModel.combinedAdapter, adapterModel.headerAdapter);
            adapterModel.observers.put(sortType, listDataObserver);
            adapterModel.getCommentList(sortType).registerObserver(listDataObserver);
        }

        // 获取指定排序方式的评论列表
        CommentListModelType listModel = commentListModel;
        CommentPageParam commentPageParam = model.getPageState(sortType);
        // The reset is what makes this call start from the beginning, unlike loadMoreComments,
        // which reuses the page state without resetting it.
        commentPageParam.reset();
        listModel.getCommentList(sortType, commentPageParam)
                 .observeOn(SchedulerProviderImpl.getInstance().ui())
                 .subscribe(new CommentLoadObserver(this, sortType));
    }

    @Override
    public void loadMoreComments(RequestParam requestParam) {
        // Uses model.sortType as last set by loadCommentList, and its page state without a reset,
        // so paging continues rather than restarts.
        commentListModel
                .getCommentList(model.sortType,
                        model.getPageState(model.sortType))
                .observeOn(SchedulerProviderImpl.getInstance().ui())
                .subscribe(new LoadMoreObserver(this));
    }

    @Override
    public void publishComment(String content) {
        CommentEntrySubscriber commentSubscriber = new CommentEntrySubscriber(this);
        // The post button is disabled while the request is in flight, to block duplicate posts.
        this.view.getCommentListView().getPublishWindow().setPostBtnEnable(false);
        this.commentListModel
                        .addComment(content)
                        .observeOn(SchedulerProviderImpl.getInstance().ui())
                        .subscribe(commentSubscriber);
    }

    @Override
    public void showCommentMenu() {
    }

    @Override
    public void voteComment(@CommentConstant.IndicateDef int indicate, CommentEntry entry) {
        // No item refresh is requested here, unlike the detail screen's vote; the response goes to
        // EmptySubscriber.
        this.commentListModel
                        .likeComment(entry.getId(), indicate)
                        .observeOn(SchedulerProviderImpl.getInstance().ui())
                        .subscribe(new EmptySubscriber(this));
    }

    @Override
    public void replyComment(String commentId, String content) {
    }

    @Override
    public void deleteComment(CommentEntry entry) {
    }

    @Override
    public void reportComment(CommentEntry entry) {
    }

    @Override
    public void toggleCommentUserHome(CommentEntry entry) {
        // 前往评论用户的个人页
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        UserHomeNavigator.gotoUserHome(UserHomeNavigator.getUserId(entry.getUser()));
    }

    /**
     * Relays change events to target, shifting each position by the size of source, the list
     * placed ahead of the notifying one in target.
     */
    public final static class ItemListForwarder implements ListDataObserver {

        ListModel<TypeItem> target;

        ListModel<TypeItem> source;

        public ItemListForwarder(ListModel<TypeItem> target, ListModel<TypeItem> source) {
            this.target = target;
            this.source = source;
            // 默认的页头列表，我们允许 ListModel 为 null
            if (this.source == null) {
                // A null source is replaced by EmptyListAdapter, so the getCount calls below never
                // dereference null.
                this.source = new EmptyListAdapter(this);
            }
        }

        @Override
        public final void onChanged() {
            // A whole-list change is forwarded without any offset.
            target.observable.notifyChanged();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            target.notifyItemRangeChanged(source.getCount() + positionStart, itemCount);
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            target.notifyItemRangeChanged(source.getCount() + positionStart, itemCount, payload);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            // Example: with 3 source items, an insert of 2 at position 1 becomes an insert of 2 at
            // position 4 in target.
            target.notifyItemRangeInserted(source.getCount() + positionStart, itemCount);
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            target.notifyItemRangeRemoved(source.getCount() + positionStart, itemCount);
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both ends get the same offset: with 3 source items, a move from 0 to 4 becomes a
            // move from 3 to 7.
            target.notifyItemMoved(source.getCount() + fromPosition, source.getCount() + toPosition);
        }

    }

    /**
     * Handles a posted comment. Both end paths re-enable the post button: onCompleted after
     * resetting the window and scrolling, onError after showing the failure tip.
     */
    public class CommentPostSubscriber extends Subscriber {

        @Override
        public void onNext(Object element) {
            CommentEntry newCommentEntry = (CommentEntry) element;
            addCommentToList(newCommentEntry);
        }

        @Override
        public void onCompleted() {
            view.getCommentListView().getPublishWindow().reset();
            view.getCommentListView().getPublishWindow().showPublishTips(
                    0, true);
            view.getCommentListView().getPublishWindow().setPostBtnEnable(true);
            // Scrolls to the position equal to the header count, the first row after itemList's
            // items.
            view.getCommentListView().getCommentViewEvent()
                    .locationToItemView(itemList.getCount());
        }

        @Override
        public void onError(Throwable e) {
            // Only CodeException and ServiceException messages are shown; any other error gets the
            // generic failure tip.
            if (e instanceof CodeException || e instanceof ServiceException) {
                view.getCommentListView().getPublishWindow().showPublishTips(
                        0, false, e.getMessage());
            } else {
                view.getCommentListView().getPublishWindow().showPublishTips(
                        0, false);
            }
            view.getCommentListView().getPublishWindow().setPostBtnEnable(true);
        }

        public void addCommentToList(CommentEntry newCommentEntry) {
            // only if the comment is not empty, disabling no comment view
            if (!model.combinedAdapter.isEmpty()) {
                view.getCommentListView().hideNoCommentView();
            }
            // Notifies a change over the first itemList.getCount() positions of the combined
            // adapter.
            model.combinedAdapter.notifyItemRangeChanged(0, itemList.getCount());
        }

    }

}
