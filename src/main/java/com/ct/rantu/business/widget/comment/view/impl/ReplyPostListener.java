/*
 * Sends the text typed in the publish window as a reply through the presenter. The reply goes to
 * the user fixed at construction, under the fragment's current load key.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.ct.rantu.business.modules.comment.UserEntryImpl;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;

final class ReplyPostListener implements IPublishWindow.OnPublishWindowListener {
    final CommentDetailFragment fragment;
    final UserEntryImpl replyTarget;

    ReplyPostListener(CommentDetailFragment fragment, UserEntryImpl userEntryImpl) {
        this.fragment = fragment;
        this.replyTarget = userEntryImpl;
    }

    @Override
    public final void onPostBtnClicked(String inputText) {
        // Passes an empty id where ReplySubmitListener passes the tapped reply's id.
        this.fragment.presenter.replyReply(this.fragment.getLoadKey(), "", inputText, this.replyTarget);
    }
}
