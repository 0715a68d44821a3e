/*
 * Contract for the view of a single reply. It renders a ReplyEntry, shows the user home, the
 * report and delete tips and a menu, and holds a publish window. Clicks on the user panel and menu
 * items are reported through OnReplyViewListener.
 */
package com.ct.rantu.business.widget.comment.view;

import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;

public interface IReplyView {

    void setReplyViewListener(OnReplyViewListener OnReplyViewListener);

    void update(ReplyEntry replyEntry);

    void showUserHome(long userId);

    void showReportTips(boolean show);

    void showDeleteTips(boolean show);

    void showMenu(ReplyEntry replyEntry);

    void setPublishWindow(IPublishWindow iPublishWindow);

    IPublishWindow getPublishWindow();

    public interface OnReplyViewListener {
        void onUserInfoPanelClicked(ReplyEntry replyEntry);

        void onMenuItemClicked(ReplyEntry replyEntry, int i);
    }
}
