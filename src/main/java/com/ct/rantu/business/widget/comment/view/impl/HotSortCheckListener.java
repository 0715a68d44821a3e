/*
 * Reacts to the hot-sort toggle being checked by setting the summary view's sort type to 2 and
 * reporting 2 to the summary view listener.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.widget.CompoundButton;

import com.ct.rantu.business.widget.comment.view.ICommentSummaryView;

final class HotSortCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CommentSummaryView summaryView;
    final ICommentSummaryView.OnCommentSummaryViewListener listener;

    HotSortCheckListener(CommentSummaryView commentSummaryView, ICommentSummaryView.OnCommentSummaryViewListener onCommentSummaryViewListener) {
        this.summaryView = commentSummaryView;
        this.listener = onCommentSummaryViewListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked events are ignored. Without a listener, the summary view's sort type is not
        // updated either.
        if (this.listener == null || !isChecked) {
            return;
        }
        this.summaryView.setSortType(2);
        this.listener.onHotBtnClicked(2);
    }
}
