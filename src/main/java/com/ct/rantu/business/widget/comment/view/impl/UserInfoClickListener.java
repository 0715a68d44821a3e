/*
 * Reports a click on the user info area by passing the bound reply entry to the holder's reply
 * view listener. The listener is read at click time, so one set after binding is still used.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;

final class UserInfoClickListener implements View.OnClickListener {
    final ReplyItemViewHolder holder;
    final ReplyEntry entry;

    UserInfoClickListener(ReplyItemViewHolder replyItemViewHolder, ReplyEntry replyEntry) {
        this.holder = replyItemViewHolder;
        this.entry = replyEntry;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.replyViewListener != null) {
            this.holder.replyViewListener.onUserInfoPanelClicked(this.entry);
        }
    }
}
