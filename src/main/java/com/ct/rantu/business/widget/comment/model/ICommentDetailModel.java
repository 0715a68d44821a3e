/*
 * Adds access to one comment on top of the reply list model and its remote operations.
 */
package com.ct.rantu.business.widget.comment.model;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

/**
 *
 * 功能：评论信息、回复列表
 */

public interface ICommentDetailModel extends IReplyListModel {

    CommentEntry getComment();
}
