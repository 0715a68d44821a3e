/*
 * Contract for the input window where comments and replies are written. It attaches to a parent
 * ViewGroup, shows or hides the keyboard and holds a snapshot view. When post is clicked, it
 * passes the typed text to a listener. It has separate listener setters for replies and comments,
 * and it reports results through showPublishTips.
 */
package com.ct.rantu.business.widget.comment.view;

import android.view.View;
import android.view.ViewGroup;

import com.ct.rantu.business.widget.comment.data.CommentConstant;

public interface IPublishWindow {

    boolean isShown();

    void attachToParent(ViewGroup viewGroup);

    void showKeyboard();

    void hideKeyboard();

    void setHint(String hintText);

    void setSnapshot(View view);

    void setSnapshot(IPublishSnapshotWindow iPublishSnapshotWindow);

    IPublishSnapshotWindow getPublishSnapshotWindow();

    void setOnReplyPublishWindowListener(OnPublishWindowListener onPublishWindowListener);

    void setOnCommentPublishWindowListener(OnPublishWindowListener onPublishWindowListener);

    void showPublishTips(@CommentConstant.PublishTypeDef int type, boolean success);

    void showPublishTips(@CommentConstant.PublishTypeDef int type, boolean success, String text);

    void showPublishTips(String text);

    void setPostBtnEnable(boolean enable);

    void reset();

    String getContent();

    public interface OnPublishWindowListener {
        void onPostBtnClicked(String inputText);
    }
}
