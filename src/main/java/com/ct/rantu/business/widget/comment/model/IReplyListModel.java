/*
 * Adds a ListModel of replies on top of the remote comment detail operations.
 */
package com.ct.rantu.business.widget.comment.model;

import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

/**
 * 功能：回复列表
 */
public interface IReplyListModel extends ICommentDetailRemoteModel {

    ListModel<ReplyEntry> getReplyList();

}
