package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

final class ExpandTextClickListener implements View.OnClickListener {
    final CommentItemViewHolder holder;

    ExpandTextClickListener(CommentItemViewHolder commentItemViewHolder) {
        this.holder = commentItemViewHolder;
    }

    /**
     * Lifts the line limit to show the whole text, then hides the expand control so it takes no
     * space.
     */
    @Override
    public final void onClick(View view) {
        this.holder.contentView.setMaxLines(Integer.MAX_VALUE);
        this.holder.expandAllView.setVisibility(View.GONE);
    }
}
