/*
 * Contract for the reply list view, built in parallel to ICommentListView. It has load-more and
 * state handling, a publish window, a no-reply placeholder and delete tips. ReplyViewEvent lets
 * the owner create the empty view, bind the list model and scroll to a position. Unlike in
 * CommentViewEvent, its bindModelToListView takes a raw IListModel.
 */
package com.ct.rantu.business.widget.comment.view;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.mvp.core.IView;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.mvp.template.state.IStateView;
import com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter;

public interface IReplyListView<P extends IReplyListPresenter> extends IView, ILoadMoreView, IStateView, HasPublishWindow {

    P getPresenter();

    void setReplyViewEvent(ReplyViewEvent replyViewEvent);

    ReplyViewEvent getReplyViewEvent();

    void setLoadMoreView(ILoadMoreView loadMoreView);

    void setStateView(IStateView stateView);

    void setPresenter(IReplyListPresenter iReplyListPresenter);

    void showNoReplyView();

    void attachToParent(HasReplyListView hasReplyListView);

    void onDestroy();

    void hideNoReplyView();

    void showNetworkUnavailableTips();

    void showDeleteReplyTips(boolean show);

    void setPublishWindow(IPublishWindow publishWindow);

    public interface ReplyViewEvent {
        void locationToItemView(int position);

        View onCreateEmptyView();

        void bindModelToListView(IListModel iListModel);
    }
}
