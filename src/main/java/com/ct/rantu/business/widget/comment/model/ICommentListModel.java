/*
 * Adds a non-null ListModel of comments for a given sort type on top of the remote comment list
 * operations.
 */
package com.ct.rantu.business.widget.comment.model;

import android.support.annotation.NonNull;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

/**
 * 功能：评论列表 model
 */
public interface ICommentListModel extends ICommentListRemoteModel {

    @NonNull
    ListModel<CommentEntry> getCommentList(int sortType);

}
