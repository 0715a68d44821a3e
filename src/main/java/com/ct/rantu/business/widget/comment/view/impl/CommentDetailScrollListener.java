/*
 * Ties the comment detail list's scrolling to its publish window and title bar. When the user
 * starts dragging with an empty draft, the keyboard is dismissed, and every scroll offset change
 * goes on to update the title bar.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.norrirel.uikit.tool.ViewUtils;

final class CommentDetailScrollListener extends RecyclerView.OnScrollListener {
    final CommentDetailFragment fragment;

    CommentDetailScrollListener(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 1 is RecyclerView's dragging state. The draft must be empty, and the window's own
        // hideKeyboard runs only when the activity-level helper returns false.
        if (1 == newState && TextUtils.isEmpty(this.fragment.publishWindow.getContent()) && !ViewUtils.hideSoftInputForActivity(this.fragment.getEnvironment().getCurrentActivity())) {
            this.fragment.publishWindow.hideKeyboard();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        CommentDetailFragment.updateTitleBarOnScroll(this.fragment, recyclerView);
    }
}
