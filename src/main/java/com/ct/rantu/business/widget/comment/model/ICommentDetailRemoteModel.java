/*
 * Remote operations for one comment and its replies, each returned as an RxJava Observable. They
 * load the comment and its replies, add a reply to the comment or to a reply, delete either, and
 * set like status.
 */
package com.ct.rantu.business.widget.comment.model;

import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;
import com.ct.rantu.libraries.mvp.base.MvpModel;

import java.util.List;

import rx.Observable;

/**
 * 功能：评论具体内容（评论line + 回复评论的列表）详情远程 model
 */

public interface ICommentDetailRemoteModel extends MvpModel {

    Observable<Boolean> deleteComment(String commentId);

    Observable<Boolean> deleteReply(String commentId, String entryId);

    Observable<List<ReplyEntry>> getReplyList(String commentId, String entityId);

    Observable<CommentEntry> getCommentEntry(String commentId);

    /**
     * Takes the replied-to id and user, whereas addReplyToComment takes only the comment id and
     * content.
     */
    Observable<ReplyEntry> addReply(String commentId, String content, String replyToId, UserEntry replyToUser);

    Observable<ReplyEntry> addReplyToComment(String commentId, String content);

    /**
     * The status is tagged IndicateDef, and the meaning of the emitted Integer is not defined
     * here.
     */
    Observable<Integer> likeComment(String commentId, @CommentConstant.IndicateDef int status);
}
