package com.ct.rantu.business.widget.comment.data.pojo;

import java.util.List;

/**
 * A comment's id, content type, content, publish time, phone model, author, replies and reply
 * count, plus the inherited like and unlike data.
 */
public interface CommentEntry extends EntryWithLike {

    String getId();

    int getContentType();

    String getContent();

    long getPublishTime();

    String getPhoneModel();

    List<ReplyEntry> getReplies();

    void setUser(UserEntry user);

    int getReplyCount();

    void setReplyCount(int replyCount);

    UserEntry getUser();
}
