/*
 * Asks the presenter for more replies whenever the list reaches its load-more point, using the
 * fragment's load key as read at each call.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.ct.rantu.libraries.uikit.loadmore.ILoadMoreListener;

final class LoadMoreListener implements ILoadMoreListener {
    final CommentDetailFragment fragment;

    LoadMoreListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.presenter.loadMoreReplies(this.fragment.getLoadKey());
    }
}
