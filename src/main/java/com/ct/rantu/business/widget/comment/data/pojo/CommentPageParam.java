/*
 * Paging state for comment requests. It starts on page 1 with ten items per page, cursor 0 and no
 * last record id, and reset restores exactly those values.
 */
package com.ct.rantu.business.widget.comment.data.pojo;

/**
 * 分页请求参数
 */
public final class CommentPageParam implements RequestParam {
    /**
     * A null id means no record has been loaded yet.
     */
    public static final String INITIAL_RECORD_ID = null;

    public long lastCursor;
    public String lastRecordId;
    public int page;
    public int pageSize;

    public CommentPageParam() {
        lastRecordId = INITIAL_RECORD_ID;
        page = 1;
        pageSize = 10;
    }

    public final boolean isFirstPage() {
        return page == 1;
    }

    public final void reset() {
        lastRecordId = INITIAL_RECORD_ID;
        lastCursor = 0;
        page = 1;
        pageSize = 10;
    }
}
