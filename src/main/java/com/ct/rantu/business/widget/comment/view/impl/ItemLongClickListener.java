/*
 * Forwards a long press on a comment row to the long-click listener, with the model, position and
 * entry captured when this listener was built.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemLongClickListener;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

final class ItemLongClickListener implements View.OnLongClickListener {
    final CommentItemViewHolder holder;
    final Object listener;
    final IListModel model;
    final int position;
    final CommentEntry entry;

    ItemLongClickListener(CommentItemViewHolder commentItemViewHolder, Object listener, IListModel model, int position, CommentEntry commentEntry) {
        this.holder = commentItemViewHolder;
        this.listener = listener;
        this.model = model;
        this.position = position;
        this.entry = commentEntry;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The cast listener's result goes straight back to Android. A true result marks the long
        // press as consumed, so no click follows it.
        return ((OnItemLongClickListener) this.listener).onItemLongClicked(view, this.model, this.position, this.entry);
    }
}
