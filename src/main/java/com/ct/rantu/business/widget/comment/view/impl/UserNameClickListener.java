/*
 * Reports a tap on a comment author's name through the same user-info-panel callback that
 * UserPanelClickListener uses, so both taps act alike.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

final class UserNameClickListener implements View.OnClickListener {
    final CommentItemViewHolder holder;
    final CommentEntry entry;

    UserNameClickListener(CommentItemViewHolder commentItemViewHolder, CommentEntry commentEntry) {
        this.holder = commentItemViewHolder;
        this.entry = commentEntry;
    }

    @Override
    public final void onClick(View view) {
        // A null holder listener, checked at click time, turns the tap into a no-op.
        if (this.holder.commentViewListener != null) {
            this.holder.commentViewListener.onUserInfoPanelClicked(this.entry);
        }
    }
}
