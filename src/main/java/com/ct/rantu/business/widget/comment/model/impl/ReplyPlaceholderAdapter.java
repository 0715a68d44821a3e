/*
 * A header for reply screens with no items, returning null for any position and reporting not
 * empty, so CombinedReplyAdapter with this header never reports empty.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.libraries.mvp.base.list.ListModel;

final class ReplyPlaceholderAdapter extends ListModel {
    final ReplyListAdapterModel owner;

    ReplyPlaceholderAdapter(ReplyListAdapterModel replyListAdapterModel) {
        this.owner = replyListAdapterModel;
    }

    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final Object getItem(int i) {
        return null;
    }

    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final int getCount() {
        return 0;
    }

    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final boolean isEmpty() {
        return false;
    }
}
