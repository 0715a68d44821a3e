/*
 * Routes a click on a reply row. When the reply's user id equals the ucid from RTLogin, the holder
 * shows the reply's menu. In every other case, including a null entry or user, the click goes to
 * the item click listener with the row's model, position and entry.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;

final class ReplyItemClickListener implements View.OnClickListener {
    final ReplyItemViewHolder holder;
    final ReplyEntry entry;
    /**
     * Stored as Object and cast to OnItemClickListener on click, so any other type throws
     * ClassCastException at click time.
     */
    final Object listener;
    final IListModel model;
    final int position;

    ReplyItemClickListener(ReplyItemViewHolder replyItemViewHolder, ReplyEntry replyEntry, Object listener, IListModel model, int position) {
        this.holder = replyItemViewHolder;
        this.entry = replyEntry;
        this.listener = listener;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.entry != null && this.entry.getUser() != null) {
            // For example, user id 42 with ucid 42 opens the menu, while ucid 7 forwards the
            // click.
            long id = this.entry.getUser().getId();
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            long ucid = RTLogin.getUcid();
            // The author of the reply gets the menu instead of the item click
            if (id == ucid) {
                this.holder.showMenu(this.entry);
                return;
            }
        }
        ((OnItemClickListener) this.listener).onItemClicked(v, this.model, this.position, this.entry);
    }
}
