/*
 * A summary header that shows a comment count and the selected sort type. It reports clicks on the
 * hot and new buttons together with a sort type.
 */
package com.ct.rantu.business.widget.comment.view;

import com.ct.rantu.business.widget.comment.data.CommentConstant;

public interface ICommentSummaryView {

    void setCommentCount(int count);

    void setSortType(@CommentConstant.SortTypeDef int sortType);

    public interface OnCommentSummaryViewListener {
        void onHotBtnClicked(@CommentConstant.SortTypeDef int sortType);

        void onNewBtnClicked(@CommentConstant.SortTypeDef int sortType);
    }
}
