/*
 * Forwards a tap on a comment row to the item-click listener, with the row's model, position and
 * entry. It does this only when the entry passes the text-entry check.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

final class ItemClickListener implements View.OnClickListener {
    final CommentItemViewHolder holder;
    final CommentEntry entry;
    /**
     * Kept as Object and cast on each click, so it must implement OnItemClickListener or the click
     * throws ClassCastException.
     */
    final Object listener;
    final IListModel model;
    final int position;

    ItemClickListener(CommentItemViewHolder commentItemViewHolder, CommentEntry commentEntry, Object listener, IListModel model, int position) {
        this.holder = commentItemViewHolder;
        this.entry = commentEntry;
        this.listener = listener;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (CommentItemViewHolder.isTextEntry(this.entry)) {
            ((OnItemClickListener) this.listener).onItemClicked(view, this.model, this.position, this.entry);
        }
    }
}
