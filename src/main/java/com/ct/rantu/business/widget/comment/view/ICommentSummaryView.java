package com.ct.rantu.business.widget.comment.view;

import com.ct.rantu.business.widget.comment.data.CommentConstant;

/**
 * Shows the comment count and the hot and new sort buttons.
 */
public interface ICommentSummaryView {

    void setCommentCount(int i);

    void setSortType(@CommentConstant.SortTypeDef int i);

    public interface OnCommentSummaryViewListener {
        void onHotBtnClicked(@CommentConstant.SortTypeDef int i);

        void onNewBtnClicked(@CommentConstant.SortTypeDef int i);
    }
}
