/*
 * Contract for the view of a single comment. It renders a CommentEntry, updates the like and
 * unlike counts, plays vote animations and tips, shows the user home, the report and delete tips
 * and the menu, and holds a publish window. Clicks on the vote buttons, the user panel and the
 * menu items are reported through OnCommentViewListener.
 */
package com.ct.rantu.business.widget.comment.view;

import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

public interface ICommentView {

    void setCommentViewListener(OnCommentViewListener OnCommentViewListener);

    void update(CommentEntry commentEntry);

    void setLikeCount(int count);

    void setUnlikeCount(int count);

    void playVoteAnimation(@CommentConstant.IndicateDef int indicate, boolean result);

    void showVoteTips(@CommentConstant.IndicateDef int indicate, boolean result);

    void showUserHome(long userId);

    void showReportTips(boolean show);

    void showDeleteTips(boolean show);

    void showMenu(CommentEntry commentEntry);

    void setPublishWindow(IPublishWindow iPublishWindow);

    IPublishWindow getPublishWindow();

    public interface OnCommentViewListener {
        void onUsefulBtnClicked(CommentEntry commentEntry);

        void onUselessBtnClicked(CommentEntry commentEntry);

        void onUserInfoPanelClicked(CommentEntry commentEntry);

        void onMenuItemClicked(CommentEntry commentEntry, int i);
    }
}
