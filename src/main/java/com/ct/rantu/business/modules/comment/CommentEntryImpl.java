/*
 * Mutable CommentEntry backed by public fields, which callers fill directly. The interface getters
 * read those fields back. The setters let callers update the user, the reply, like and unlike
 * counts, and the user's attitude after construction.
 */
package com.ct.rantu.business.modules.comment;

import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;

import java.util.List;

public final class CommentEntryImpl implements CommentEntry {

    /**
     * Returned by getId as the comment's identifier.
     */
    public String commentId;

    public UserEntry user;

    public int contentType;

    public String content;

    public long publishTime;

    public String phoneModel;

    public int replyCount;

    public int likeCount;

    public int unlikeCount;

    /**
     * getReplies returns this same list reference, so changes made through it show up here, and it
     * is null until assigned.
     */
    public List<ReplyEntry> replies;

    /**
     * Restricted by the AttitudeDef typedef to the attitude constants defined in CommentConstant;
     * getter and setter carry the same annotation.
     */
    @CommentConstant.AttitudeDef
    public int userAttitude;

    @Override
    public String getId() {
        return commentId;
    }

    @Override
    public UserEntry getUser() {
        return user;
    }

    @Override
    public void setUser(UserEntry user) {
        this.user = user;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getPublishTime() {
        return publishTime;
    }

    @Override
    public String getPhoneModel() {
        return phoneModel;
    }

    @Override
    public int getReplyCount() {
        return replyCount;
    }

    @Override
    public void setReplyCount(int count) {
        replyCount = count;
    }

    @Override
    public List<ReplyEntry> getReplies() {
        return replies;
    }


    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(int count) {
        likeCount = count;
    }

    @Override
    public int getUnlikeCount() {
        return unlikeCount;
    }

    /**
     * Writes unlikeCount, which getUnlikeCount reads.
     */
    @Override
    public void setUnLikeCount(int count) {
        unlikeCount = count;
    }

    @Override
    @CommentConstant.AttitudeDef
    public int getUserAttitude() {
        return userAttitude;
    }

    @Override
    public void setUserAttitude(@CommentConstant.AttitudeDef int state) {
        userAttitude = state;
    }

}
