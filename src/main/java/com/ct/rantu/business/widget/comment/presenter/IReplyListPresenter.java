/*
 * Declares the presenter contract for a comment's reply list: first load, loading further pages,
 * and the reply actions it inherits.
 */
package com.ct.rantu.business.widget.comment.presenter;

import com.norrirel.mvp.core.IPresenter;
import com.ct.rantu.business.widget.comment.view.HasReplyListView;

public interface IReplyListPresenter<V extends HasReplyListView> extends IPresenter<V>, IReplyPresenter {
    void loadMoreReplies(String commentId);

    /**
     * commentId names the parent comment whose replies are loaded.
     */
    void loadReplyList(String commentId, boolean forceRefresh);
}
