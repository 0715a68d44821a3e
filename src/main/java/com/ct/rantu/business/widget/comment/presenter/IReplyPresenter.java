/*
 * Declares the actions the user can take on one reply, each carrying the parent comment id where
 * the action needs it.
 */
package com.ct.rantu.business.widget.comment.presenter;

import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;

public interface IReplyPresenter {
    void deleteReply(String commentId, ReplyEntry replyEntry);

    void popReplyWindow(ReplyEntry replyEntry);

    /**
     * targetUser is the user being answered, and replyId names the reply being answered.
     */
    void replyReply(String commentId, String replyId, String content, UserEntry targetUser);

    void reportReply(String commentId, ReplyEntry replyEntry);

    void toggleReplyUserHome(ReplyEntry replyEntry);
}
