/*
 * Plain ReplyEntry holder whose getters return public fields. likeCount, unlikeCount and
 * userAttitude have no accessors here and are read as fields.
 */
package com.ct.rantu.business.modules.comment;

import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;

public final class ReplyEntryImpl implements ReplyEntry {

    public String replyId;

    public UserEntry user;

    /**
     * The user this reply answers, returned by getReplyToUser.
     */
    public UserEntry replyToUser;

    public String content;

    public long publishTime;

    public int likeCount;

    public int unlikeCount;

    public int userAttitude;

    @Override
    public String getId() {
        return replyId;
    }

    @Override
    public UserEntry getUser() {
        return user;
    }

    @Override
    public UserEntry getReplyToUser() {
        return replyToUser;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getPublishTime() {
        return publishTime;
    }
}
