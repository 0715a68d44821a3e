/*
 * Declares the actions the user can take on one comment: delete, reply, report, vote, open the
 * author's home and open the comment menu.
 */
package com.ct.rantu.business.widget.comment.presenter;

import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

public interface ICommentPresenter {
    void deleteComment(CommentEntry commentEntry);

    void replyComment(String commentId, String content);

    void reportComment(CommentEntry commentEntry);

    void showCommentMenu();

    void toggleCommentUserHome(CommentEntry commentEntry);

    /**
     * indicate is limited to the values of CommentConstant.IndicateDef.
     */
    void voteComment(@CommentConstant.IndicateDef int indicate, CommentEntry commentEntry);
}
