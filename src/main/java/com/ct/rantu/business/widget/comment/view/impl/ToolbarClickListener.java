/*
 * Maps toolbar slots to page actions. The left slot closes the detail view, and the right slot
 * opens the comment menu. The center slot jumps the list to its top and hides the title bar.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.ct.rantu.business.widget.toolbar.NoOpToolBarListener;

final class ToolbarClickListener extends NoOpToolBarListener {
    final CommentDetailFragment fragment;

    ToolbarClickListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeft1SlotClick(View view) {
        this.fragment.closeCommentDetailView();
    }

    @Override
    public final void onRight1SlotClick(View view) {
        this.fragment.presenter.showCommentMenu();
    }

    @Override
    public final void onCenterSlotClick(View view) {
        if (this.fragment.recyclerView != null) {
            // Jumps without animation, unlike the smooth scroll used for located items.
            this.fragment.recyclerView.scrollToPosition(0);
            this.fragment.hideTitleBar();
        }
    }
}
