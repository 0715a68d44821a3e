/*
 * Post button handler that prefers a listener passed at construction over the window's own comment
 * listener.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.vellatia.commonlibrary.util.StringUtil;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;

final class PostWithListenerClickListener implements View.OnClickListener {
    final PublishWindow window;
    final IPublishWindow.OnPublishWindowListener listener;

    PostWithListenerClickListener(PublishWindow publishWindow, IPublishWindow.OnPublishWindowListener onPublishWindowListener) {
        this.window = publishWindow;
        this.listener = onPublishWindowListener;
    }

    @Override
    public final void onClick(View v) {
        // Trimmed content decides emptiness, so "  " shows the tip, but the untrimmed text is what
        // gets posted.
        if (StringUtil.trim(this.window.getContent()).isEmpty()) {
            this.window.showPublishTips("请输入回复内容");
        } else if (this.listener != null) {
            this.listener.onPostBtnClicked(this.window.getContent());
        } else if (this.window.commentListener != null) {
            this.window.commentListener.onPostBtnClicked(this.window.getContent());
        }
    }
}
