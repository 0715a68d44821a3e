/*
 * Reports a tap on a comment's user panel to the holder's comment-view listener, with the entry
 * bound at construction.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

final class UserPanelClickListener implements View.OnClickListener {
    final CommentItemViewHolder holder;
    final CommentEntry entry;

    UserPanelClickListener(CommentItemViewHolder commentItemViewHolder, CommentEntry commentEntry) {
        this.holder = commentItemViewHolder;
        this.entry = commentEntry;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, and nothing happens while it is null.
        if (this.holder.commentViewListener != null) {
            this.holder.commentViewListener.onUserInfoPanelClicked(this.entry);
        }
    }
}
