/*
 * Reports a tap on a comment's useless button to the holder's comment-view listener, with the
 * entry bound at construction.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

final class UselessClickListener implements View.OnClickListener {
    final CommentItemViewHolder holder;
    final CommentEntry entry;

    UselessClickListener(CommentItemViewHolder commentItemViewHolder, CommentEntry commentEntry) {
        this.holder = commentItemViewHolder;
        this.entry = commentEntry;
    }

    @Override
    public final void onClick(View view) {
        // The listener is looked up on each click, and when it is null the tap is silently
        // ignored.
        if (this.holder.commentViewListener != null) {
            this.holder.commentViewListener.onUselessBtnClicked(this.entry);
        }
    }
}
