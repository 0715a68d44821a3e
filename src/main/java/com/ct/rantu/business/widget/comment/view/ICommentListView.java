/*
 * Contract for the comment list view, which combines load-more footers, state screens and a
 * publish window. The presenter's observers drive it through showNoCommentView, hideNoCommentView
 * and the load-more and state methods. CommentViewEvent lets the owner create the empty view, bind
 * the list model and scroll to an item.
 */
package com.ct.rantu.business.widget.comment.view;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.TypeItem;
import com.norrirel.mvp.core.IView;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.mvp.template.state.IStateView;
import com.ct.rantu.business.widget.comment.presenter.ICommentListPresenter;

public interface ICommentListView<P extends ICommentListPresenter> extends IView, ILoadMoreView, IStateView, HasPublishWindow {

    P getPresenter();

    void setCommentViewEvent(CommentViewEvent commentViewEvent);

    CommentViewEvent getCommentViewEvent();

    void setLoadMoreView(ILoadMoreView loadMoreView);

    void setStateView(IStateView stateView);

    void setPresenter(ICommentListPresenter iCommentListPresenter);

    void attachToParent(HasCommentListView hasCommentListView);

    void onDestroy();

    void showNoCommentView();

    void setPublishWindow(IPublishWindow publishWindow);

    void hideNoCommentView();

    void showNetworkUnavailableTips();

    public interface CommentViewEvent {
        void locationToItemView(int position);

        View onCreateEmptyView();

        void bindModelToListView(IListModel<TypeItem> listModel);
    }
}
