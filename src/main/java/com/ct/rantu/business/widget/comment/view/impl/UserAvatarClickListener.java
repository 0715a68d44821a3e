/*
 * Reports an avatar click by passing the bound reply entry to the holder's onUserInfoPanelClicked,
 * the same call UserInfoClickListener makes. With no listener set, the click does nothing.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;

final class UserAvatarClickListener implements View.OnClickListener {
    final ReplyItemViewHolder holder;
    final ReplyEntry entry;

    UserAvatarClickListener(ReplyItemViewHolder replyItemViewHolder, ReplyEntry replyEntry) {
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
