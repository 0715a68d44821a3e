/*
 * Declares the presenter contract for a comment list screen: loading the list for a sort type,
 * loading more with request parameters, publishing, and the shared comment actions.
 */
package com.ct.rantu.business.widget.comment.presenter;

import com.norrirel.mvp.core.IPresenter;
import com.ct.rantu.business.widget.comment.data.pojo.RequestParam;
import com.ct.rantu.business.widget.comment.view.HasCommentListView;

public interface ICommentListPresenter<V extends HasCommentListView> extends IPresenter<V>, ICommentPresenter {
    /**
     * forceRefresh asks for a reload; sortType picks which ordering of the list is loaded.
     */
    void loadCommentList(boolean forceRefresh, int sortType, RequestParam requestParam);

    void loadMoreComments(RequestParam requestParam);

    void publishComment(String content);
}
