/*
 * Declares the presenter contract for a comment detail screen, combining the single-comment
 * actions with reply-list loading and reply actions.
 */
package com.ct.rantu.business.widget.comment.presenter;

import com.norrirel.mvp.core.IPresenter;
import com.ct.rantu.business.widget.comment.view.ICommentDetailView;

public interface ICommentDetailPresenter<V extends ICommentDetailView> extends IPresenter<V>, ICommentPresenter, IReplyListPresenter<V> {
    /**
     * forceRefresh asks to load again even if data is already present.
     */
    void load(String commentId, boolean forceRefresh);

    void tryToShowContent();
}
