/*
 * Handles the post button. Whitespace-only content shows a tip asking for reply content; otherwise
 * the untrimmed content goes to the window's comment listener, if one is set.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.vellatia.commonlibrary.util.StringUtil;

final class PostClickListener implements View.OnClickListener {
    final PublishWindow window;

    PostClickListener(PublishWindow publishWindow) {
        this.window = publishWindow;
    }

    @Override
    public final void onClick(View v) {
        if (StringUtil.trim(this.window.getContent()).isEmpty()) {
            this.window.showPublishTips("请输入回复内容");
        } else if (this.window.commentListener != null) {
            this.window.commentListener.onPostBtnClicked(this.window.getContent());
        }
    }
}
