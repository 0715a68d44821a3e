/*
 * A view that exposes the comment list view the comment observers update.
 */
package com.ct.rantu.business.widget.comment.view;

import com.norrirel.mvp.core.IView;

public interface HasCommentListView extends IView {

    void initCommentListView();

    ICommentListView getCommentListView();
}
