/*
 * Posts the typed text as a reply to one reply entry. It passes that entry's id and author,
 * together with the load key read from the fragment at click time.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;

final class ReplySubmitListener implements IPublishWindow.OnPublishWindowListener {
    /**
     * The fragment and presenter are reached through this handler's owner.
     */
    final ReplyItemClickHandler itemHandler;
    final ReplyEntry entry;

    ReplySubmitListener(ReplyItemClickHandler replyItemClickHandler, ReplyEntry replyEntry) {
        this.itemHandler = replyItemClickHandler;
        this.entry = replyEntry;
    }

    @Override
    public final void onPostBtnClicked(String inputText) {
        this.itemHandler.owner.fragment.presenter.replyReply(this.itemHandler.owner.fragment.getLoadKey(), this.entry.getId(), inputText, this.entry.getUser());
    }
}
