/*
 * On a tap on a reply row, opens the keyboard in the publish window and points its post button at
 * that reply. It also sets the hint to answer the reply's author.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.text.TextUtils;
import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.presenter.IReplyPresenter;

final class ReplyItemClickHandler extends ReplyItemViewHolder.ReplyMenuListener {
    final ReplyViewEventHandler owner;

    ReplyItemClickHandler(ReplyViewEventHandler replyViewEventHandler, String targetId, IReplyPresenter iReplyPresenter) {
        super(targetId, iReplyPresenter);
        this.owner = replyViewEventHandler;
    }

    @Override
    public final void onItemClicked(View view, IListModel iListModel, int i, ReplyEntry replyEntry) {
        this.owner.fragment.publishWindow.showKeyboard();
        // Replaces any earlier publish listener, so the next post answers the most recently tapped
        // reply.
        this.owner.fragment.publishWindow.setOnReplyPublishWindowListener(new ReplySubmitListener(this, replyEntry));
        // With no user, or a null or empty name, the hint is left as it was.
        if (replyEntry.getUser() != null && !TextUtils.isEmpty(replyEntry.getUser().getName())) {
            this.owner.fragment.publishWindow.setHint("回复 " + replyEntry.getUser().getName());
        }
    }
}
