/*
 * Drives the collapsed comment entry bar. It finds its text and post views inside the given root
 * view, shows a hint or text there, and turns a click on the root into a request to open the full
 * publish window. That click goes through SnapshotClickListener to showPublishWindow, which hands
 * OpenPublishWindowRunnable to the login gate. The runnable then reads canOpen, which starts true,
 * to show either the publish window's keyboard or a toast.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.view.IPublishSnapshotWindow;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;

public class PublishSnapshotWindowImpl implements IPublishSnapshotWindow {
    TextView contentView;
    View postView;
    View rootView;
    IPublishWindow publishWindow;
    boolean canOpen;

    public PublishSnapshotWindowImpl(View view, IPublishWindow iPublishWindow) {
        this.rootView = view;
        this.publishWindow = iPublishWindow;
        init();
    }

    public void init() {
        this.contentView = (TextView) findView(R.id.comment_et_publish_snapshot_content);
        this.postView = findView(R.id.comment_ll_publish_snapshot_post);
        this.canOpen = true;
        // Calling setSnapshotWindowClickListener later replaces this handler on the root view and
        // so cuts off the open path.
        setSnapshotWindowClickListener(new SnapshotClickListener(this));
    }

    public final <V extends View> V findView(int i) {
        // Because the cast is unchecked, a wrong view type for the id fails only where the result
        // is used.
        return (V) this.rootView.findViewById(i);
    }

    @Override
    public void setHint(CharSequence charSequence) {
        this.contentView.setHint(charSequence);
    }

    @Override
    public CharSequence getHint() {
        return this.contentView.getHint();
    }

    @Override
    public void setText(CharSequence charSequence) {
        this.contentView.setText(charSequence);
    }

    @Override
    public void setSnapshotWindowClickListener(View.OnClickListener onClickListener) {
        this.rootView.setOnClickListener(onClickListener);
    }

    @Override
    public void setCanOpenPublishWindow(boolean canOpen) {
        this.canOpen = canOpen;
    }

    @Override
    public boolean canOpenPublishWindow() {
        return this.canOpen;
    }

    @Override
    public void showPublishWindow() {
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        // Opens the publish window only once the user is logged in
        RTLogin.runIfLoggedIn(new OpenPublishWindowRunnable(this), null);
    }
}
