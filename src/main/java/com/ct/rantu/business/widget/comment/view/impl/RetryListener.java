/*
 * When the state layout's retry is pressed, reloads the comment detail through the presenter with
 * the current load key and the flag set to true.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

final class RetryListener implements AGStateLayout.OnRetryListener {
    final CommentDetailFragment fragment;

    RetryListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        this.fragment.presenter.load(this.fragment.getLoadKey(), true);
    }
}
