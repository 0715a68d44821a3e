/*
 * Routes long presses the same way. The reply's author, whose user id equals RTLogin's ucid, gets
 * the holder's menu. Every other long press, including one on a null entry or user, goes to the
 * item long click listener, and its return value decides whether the press is consumed.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemLongClickListener;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;

final class ReplyItemLongClickListener implements View.OnLongClickListener {
    final ReplyItemViewHolder holder;
    final ReplyEntry entry;
    /**
     * Cast to OnItemLongClickListener on each long press, so another type throws
     * ClassCastException at that point.
     */
    final Object listener;
    final IListModel model;
    final int position;

    ReplyItemLongClickListener(ReplyItemViewHolder replyItemViewHolder, ReplyEntry replyEntry, Object listener, IListModel model, int position) {
        this.holder = replyItemViewHolder;
        this.entry = replyEntry;
        this.listener = listener;
        this.model = model;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (this.entry != null && this.entry.getUser() != null) {
            long id = this.entry.getUser().getId();
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            long ucid = RTLogin.getUcid();
            // The author of the reply gets the menu instead of the item long click
            if (id == ucid) {
                this.holder.showMenu(this.entry);
                // After the menu opens, false is returned, so the long press is reported as not
                // consumed.
                return false;
            }
        }
        return ((OnItemLongClickListener) this.listener).onItemLongClicked(v, this.model, this.position, this.entry);
    }
}
