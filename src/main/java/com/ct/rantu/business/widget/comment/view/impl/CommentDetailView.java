/*
 * A view holder for the comment shown at the top of the detail screen. It adds a menu button whose
 * click listener is bound together with the base events. It also replaces the reply-count and
 * content display of CommentItemViewHolder.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.norrirel.uikit.widget.NGSVGImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.view.ICommentView;

public class CommentDetailView extends CommentItemViewHolder implements ICommentView {

    NGSVGImageView menuButton;

    public CommentDetailView(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateView(View convertView) {
        super.onCreateView(convertView);
        menuButton = (NGSVGImageView) findView(R.id.comment_iv_menu);
    }

    @Override
    public void onBindItemEvent(Object data, Object eventHandler) {
        // Routes the generic bind callback to bindEvents, so the menu listener is attached along
        // with the base listeners.
        bindEvents((CommentEntry) data, eventHandler);
    }

    @Override
    public final void bindEvents(CommentEntry data, Object eventHandler) {
        super.bindEvents(data, eventHandler);
        menuButton.setOnClickListener(new MenuClickListener(this, data));
    }

    @Override
    public final void setReplyCount(int count) {
        // Example: a count of 5 gives "全部回复(5)", while a count of 0 or less gives the bare "全部回复".
        replyCountView.setText(String.format("全部回复%s", (count > 0) ? ("(" + count + ")") : ""));
    }

    /**
     * Sets the text directly, skipping the base class's hiding of empty content, newline
     * collapsing and line-count check.
     */
    @Override
    public final void setContent(String content) {
        contentView.setText(content);
    }

}
