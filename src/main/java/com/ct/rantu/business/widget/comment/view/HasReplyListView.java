/*
 * A view that sets up and exposes a reply list and its reply window.
 */
package com.ct.rantu.business.widget.comment.view;

import com.norrirel.mvp.core.IView;

public interface HasReplyListView  extends IView {
    void initReplyListView();
    void initReplyWindow();
    IReplyListView getReplyListView();
}
