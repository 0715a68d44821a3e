/*
 * A comment detail view that combines one comment view, a reply list and a menu toggle.
 */
package com.ct.rantu.business.widget.comment.view;

import com.norrirel.mvp.core.IView;

public interface ICommentDetailView extends IView, HasReplyListView {
    void shouldShowMenu(boolean show);
    void closeCommentDetailView();
    ICommentView getCommentView();
}
