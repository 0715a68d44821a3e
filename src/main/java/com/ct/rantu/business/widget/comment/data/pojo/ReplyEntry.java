package com.ct.rantu.business.widget.comment.data.pojo;

/**
 * A reply's id, content, publish time, author and the user it replies to.
 */
public interface ReplyEntry {

    String getId();

    String getContent();

    long getPublishTime();

    UserEntry getUser();

    UserEntry getReplyToUser();
}
