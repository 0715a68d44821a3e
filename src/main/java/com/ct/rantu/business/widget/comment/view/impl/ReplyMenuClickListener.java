/*
 * Opens the reply menu for the bound entry when the menu button is clicked. Unlike the row click
 * and long click listeners, it makes no author check.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;

final class ReplyMenuClickListener implements View.OnClickListener {
    final ReplyItemViewHolder holder;
    final ReplyEntry entry;

    ReplyMenuClickListener(ReplyItemViewHolder replyItemViewHolder, ReplyEntry replyEntry) {
        this.holder = replyItemViewHolder;
        this.entry = replyEntry;
    }

    @Override
    public final void onClick(View v) {
        this.holder.showMenu(this.entry);
    }
}
