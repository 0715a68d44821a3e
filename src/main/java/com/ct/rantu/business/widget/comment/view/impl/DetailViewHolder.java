/*
 * Builds the view holder for the comment header row from its fixed layout. For view type 102 it
 * also records that holder on the fragment as commentView and wires the holder's close icon to go
 * back.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderCreator;
import com.norrirel.adapter.viewholder.event.ViewHolderLifeCycleAdapter;
import com.ct.rantu.R;

final class DetailViewHolder extends ItemViewHolderCreator<CommentItemViewHolder.CommentActionListener, ViewHolderLifeCycleAdapter> {
    final ReplyViewEventHandler owner;

    DetailViewHolder(ReplyViewEventHandler replyViewEventHandler, Class cls, CommentItemViewHolder.CommentActionListener commentActionListener) {
        super(R.layout.layout_comment_view_detail, cls, commentActionListener);
        this.owner = replyViewEventHandler;
    }

    @Override
    public final ItemViewHolder create(ViewGroup viewGroup, int viewType) {
        ItemViewHolder holder = super.create(viewGroup, viewType);
        // ReplyViewEventHandler registers 102 as the header type. OutsideTouchListener returns
        // early while fragment.commentView is null, so taps outside the header do nothing until
        // this has run.
        if (102 == viewType) {
            this.owner.fragment.commentView = (CommentDetailView) holder;
            ((ImageView) this.owner.fragment.commentView.findView(R.id.comment_iv_close)).setOnClickListener(new CloseClickListener(this));
        }
        return holder;
    }
}
