/*
 * Like data for entries that can be liked or unliked: the like and unlike counts and the user's
 * attitude, each readable and settable.
 */
package com.ct.rantu.business.widget.comment.data.pojo;

import com.ct.rantu.business.widget.comment.data.CommentConstant;

/**
 * 功能：赞、踩
 */
public interface EntryWithLike {

    int getLikeCount();

    void setLikeCount(int likeCount);

    @CommentConstant.AttitudeDef
    int getUserAttitude();

    void setUserAttitude(@CommentConstant.AttitudeDef int userAttitude);

    int getUnlikeCount();

    void setUnLikeCount(int unlikeCount);
}
