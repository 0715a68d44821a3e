/*
 * Routes comment-list view calls to helper views. Load-more status calls go to the ILoadMoreView,
 * and page state calls go to the IStateView. The empty placeholder is built on demand by the
 * CommentViewEvent. Each delegate is dereferenced without a null check, so the matching setter
 * must run before any show or hide call. The presenter is held only to be returned and to be told
 * when the view is destroyed.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.norrirel.mvp.core.IView;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.mvp.template.state.IStateView;
import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.widget.comment.presenter.ICommentListPresenter;
import com.ct.rantu.business.widget.comment.view.HasCommentListView;
import com.ct.rantu.business.widget.comment.view.ICommentListView;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;

public final class CommentListViewImpl implements IView, ICommentListView {

	private ICommentListView.CommentViewEvent viewEvent;
	private View emptyView;
	private IStateView stateView;
	private ILoadMoreView loadMoreView;
	private ICommentListPresenter presenter;
	private HasCommentListView listView;
	private IPublishWindow publishWindow;

	@Override
	public final ICommentListPresenter getPresenter() {
		return presenter;
	}

	@Override
	public final void setPresenter(ICommentListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void showNetworkUnavailableTips() {
		// The toast text means "network unavailable".
		NGToast.showMessage("网络不可用");
	}

	@Override
	public final void showNoCommentView() {
		// The empty view is created once, on the first call, and reused after that. viewEvent must
		// already be set, or this throws NullPointerException.
		if (emptyView == null) {
			emptyView = viewEvent.onCreateEmptyView();
		}

		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideNoCommentView() {
		// Does nothing if the empty view was never created, so this may be called before any
		// showNoCommentView.
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public final CommentViewEvent getCommentViewEvent() {
		return viewEvent;
	}

	@Override
	public final void setCommentViewEvent(CommentViewEvent event) {
		this.viewEvent = event;
	}

	@Override
	public final void attachToParent(HasCommentListView parent) {
		this.listView = parent;
	}

	@Override
	public final void onDestroy() {
		// presenter must have been set through setPresenter, or destruction throws
		// NullPointerException here.
		presenter.onDestroyed();
	}

	@Override
	public final IPublishWindow getPublishWindow() {
		return publishWindow;
	}

	@Override
	public final void setPublishWindow(IPublishWindow publishWindow) {
		this.publishWindow = publishWindow;
	}

	@Override
	public final void hideLoadMoreStatus() {
		// This and the following load-more calls all go to loadMoreView, which must be set through
		// setLoadMoreView first.
		loadMoreView.hideLoadMoreStatus();
	}

	@Override
	public final void showNoMoreStatus() {
		loadMoreView.showNoMoreStatus();
	}

	@Override
	public final void showLoadMoreErrorStatus(String errorMessage) {
		loadMoreView.showLoadMoreErrorStatus(errorMessage);
	}

	@Override
	public final void showHasMoreStatus() {
		loadMoreView.showHasMoreStatus();
	}

	@Override
	public final void showLoadingMoreStatus() {
		loadMoreView.showLoadingMoreStatus();
	}

	@Override
	public final void setLoadMoreView(ILoadMoreView loadMoreView) {
		this.loadMoreView = loadMoreView;
	}

	@Override
	public final void showLoadingState() {
		// This and the following state calls go to stateView, which must be set through
		// setStateView first.
		stateView.showLoadingState();
	}

	@Override
	public final void showContentState() {
		stateView.showContentState();
	}

	@Override
	public final void showErrorState(int errorCode, String errorMessage) {
		stateView.showErrorState(errorCode, errorMessage);
	}

	@Override
	public final void showEmptyState(String reason) {
		stateView.showEmptyState(reason);
	}

	@Override
	public final void setStateView(IStateView stateView) {
		this.stateView = stateView;
	}
}
