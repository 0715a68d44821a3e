/*
 * Opens a user's home from a link span in reply text. The span's payload is cast to Long, so it
 * must carry the id as a Long.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.norrirel.uikit.tool.touchspan.TouchableSpan;

final class UserLinkClickListener implements TouchableSpan.OnClickListener {
    final ReplyItemViewHolder holder;

    UserLinkClickListener(ReplyItemViewHolder replyItemViewHolder) {
        this.holder = replyItemViewHolder;
    }

    @Override
    public final void onClick(Object id) {
        this.holder.showUserHome((Long) id);
    }
}
