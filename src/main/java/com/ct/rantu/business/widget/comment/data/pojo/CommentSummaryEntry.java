/*
 * A readable and settable summary of a comment list, holding the total comment count and a sort
 * type tagged SortTypeDef.
 */
package com.ct.rantu.business.widget.comment.data.pojo;

import com.ct.rantu.business.widget.comment.data.CommentConstant;

/**
 * 功能：评论统计信息，评论总数、排序
 */
public interface CommentSummaryEntry {
    int getCommentCount();

    void setCommentCount(int commentCount);

    @CommentConstant.SortTypeDef
    int getSortType();

    void setSortType(@CommentConstant.SortTypeDef int sortType);

}
