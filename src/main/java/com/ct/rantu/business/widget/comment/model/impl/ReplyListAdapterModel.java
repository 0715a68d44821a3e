/*
 * Holds the state between a reply-list model and the views for one comment's replies: a header
 * adapter, a combined adapter of header plus replies, and one paging state. The constructor
 * registers a forwarder with the combined adapter and header on the model's reply list, so the
 * reply list's changes can reach the combined list. updatePagingState moves the page counter
 * forward from each page of replies that arrives.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.norrirel.adapter.model.TypeItem;
import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.model.IReplyListModel;
import com.ct.rantu.business.widget.comment.presenter.observer.CommentListPresenter;
import com.ct.rantu.libraries.mvp.base.MvpModel;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import java.util.List;

public final class ReplyListAdapterModel<M extends IReplyListModel> implements MvpModel {
    public ListModel<TypeItem> combinedAdapter;
    ListModel<TypeItem> headerAdapter;
    private CommentPageParam pageState;
    private M model;

    public ReplyListAdapterModel(M model, ListModel<TypeItem> headerAdapter) {
        this.model = model;
        this.headerAdapter = headerAdapter;
        if (this.headerAdapter == null) {
            // With no header given, a zero-item header that reports not empty is used.
            this.headerAdapter = new ReplyPlaceholderAdapter(this);
        }
        this.combinedAdapter = new CombinedReplyAdapter(this);
        // Registered once here, so creating this model more than once over the same reply list
        // adds one forwarder each time.
        this.model.getReplyList().registerObserver(new CommentListPresenter.ItemListForwarder(this.combinedAdapter, this.headerAdapter));
    }

    /**
     * Created on first call and then reused, so paging state lasts as long as this model.
     */
    public final CommentPageParam getPageState() {
        if (this.pageState == null) {
            this.pageState = new CommentPageParam();
        }
        return this.pageState;
    }

    /**
     * Uses the last reply of a loaded page as the paging anchor. The first page sets page to 2. A
     * later page whose last reply differs adds one, so 2 becomes 3. A page ending on the same
     * reply as before leaves page unchanged, so the same page arriving twice does not skip ahead.
     */
    public final void updatePagingState(List<ReplyEntry> list) {
        ReplyEntry replyEntry;
        // A null list, an empty list or a null last element leaves paging state untouched.
        if (list != null && !list.isEmpty() && (replyEntry = list.get(list.size() - 1)) != null) {
            CommentPageParam pageState = getPageState();
            if (pageState.lastRecordId == null) {
                pageState.page = 2;
            } else if (!pageState.lastRecordId.equals(replyEntry.getId())) {
                pageState.page++;
            }
            pageState.lastRecordId = replyEntry.getId();
            // The last reply's publish time becomes the cursor for the next request.
            pageState.lastCursor = replyEntry.getPublishTime();
        }
    }

    public final ListModel<ReplyEntry> getReplyList() {
        return this.model.getReplyList();
    }
}
