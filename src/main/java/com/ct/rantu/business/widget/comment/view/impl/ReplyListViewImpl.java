/*
 * Reply list view that holds collaborators given through its setters and forwards calls to them.
 * Loading, content, error and empty states go to the state view, load-more statuses go to the
 * load-more view, and destruction goes to the presenter. Network and delete result tips are shown
 * as toasts. The empty-reply view is created lazily by the reply view event and afterwards only
 * shown or hidden. Each forwarding method uses its collaborator without a null check, so the
 * matching setter must run first.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.mvp.template.state.IStateView;
import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.widget.comment.presenter.IReplyListPresenter;
import com.ct.rantu.business.widget.comment.view.HasReplyListView;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;
import com.ct.rantu.business.widget.comment.view.IReplyListView;

public final class ReplyListViewImpl implements IReplyListView {
    /**
     * Null until the first showNoReplyView call creates it, so hideNoReplyView before that does
     * nothing.
     */
    private View noReplyView;
    private IReplyListPresenter presenter;
    private HasReplyListView parentView;
    private IReplyListView.ReplyViewEvent replyViewEvent;
    private IStateView stateView;
    private IPublishWindow publishWindow;
    private ILoadMoreView loadMoreView;

    @Override
    public final IReplyListPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final void setPresenter(IReplyListPresenter iReplyListPresenter) {
        this.presenter = iReplyListPresenter;
    }

    @Override
    public final void showNoReplyView() {
        if (this.noReplyView == null) {
            // Created at most once, and later calls reuse this view. replyViewEvent must already
            // be set, or this throws NullPointerException.
            this.noReplyView = this.replyViewEvent.onCreateEmptyView();
        }
        this.noReplyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNoReplyView() {
        if (this.noReplyView != null) {
            this.noReplyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showNetworkUnavailableTips() {
        NGToast.showMessage("网络不可用");
    }

    @Override
    public final void showDeleteReplyTips(boolean success) {
        // Success and failure each get their own fixed toast message.
        if (success) {
            NGToast.showMessage("删除成功");
        } else {
            NGToast.showMessage("删除失败");
        }
    }

    @Override
    public final IReplyListView.ReplyViewEvent getReplyViewEvent() {
        return this.replyViewEvent;
    }

    @Override
    public final void setReplyViewEvent(IReplyListView.ReplyViewEvent replyViewEvent) {
        this.replyViewEvent = replyViewEvent;
    }

    @Override
    public final void attachToParent(HasReplyListView hasReplyListView) {
        this.parentView = hasReplyListView;
    }

    @Override
    public final void onDestroy() {
        // The presenter must be set first. This view does not clear its own references here.
        this.presenter.onDestroyed();
    }

    @Override
    public final IPublishWindow getPublishWindow() {
        return this.publishWindow;
    }

    @Override
    public final void setPublishWindow(IPublishWindow iPublishWindow) {
        this.publishWindow = iPublishWindow;
    }

    @Override
    public final void hideLoadMoreStatus() {
        // Load-more calls need setLoadMoreView to have run first. This view only passes them
        // through and adds no state of its own.
        this.loadMoreView.hideLoadMoreStatus();
    }

    @Override
    public final void showNoMoreStatus() {
        this.loadMoreView.showNoMoreStatus();
    }

    @Override
    public final void showLoadMoreErrorStatus(String errorMessage) {
        this.loadMoreView.showLoadMoreErrorStatus(errorMessage);
    }

    @Override
    public final void showHasMoreStatus() {
        this.loadMoreView.showHasMoreStatus();
    }

    @Override
    public final void showLoadingMoreStatus() {
        this.loadMoreView.showLoadingMoreStatus();
    }

    @Override
    public final void setLoadMoreView(ILoadMoreView iLoadMoreView) {
        this.loadMoreView = iLoadMoreView;
    }

    @Override
    public final void showLoadingState() {
        // Likewise, state calls need setStateView first, and the error code and message are passed
        // on unchanged.
        this.stateView.showLoadingState();
    }

    @Override
    public final void showContentState() {
        this.stateView.showContentState();
    }

    @Override
    public final void showErrorState(int errorCode, String errorMessage) {
        this.stateView.showErrorState(errorCode, errorMessage);
    }

    @Override
    public final void showEmptyState(String reason) {
        this.stateView.showEmptyState(reason);
    }

    @Override
    public final void setStateView(IStateView iStateView) {
        this.stateView = iStateView;
    }
}
