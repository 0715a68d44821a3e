/*
 * Presents a reply screen's header rows and its replies as one list, read from the owning
 * ReplyListAdapterModel on every call.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.norrirel.adapter.model.TypeItem;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

final class CombinedReplyAdapter extends ListModel {
    final ReplyListAdapterModel owner;

    CombinedReplyAdapter(ReplyListAdapterModel replyListAdapterModel) {
        this.owner = replyListAdapterModel;
    }

    // Header items come first, followed by the replies as type 103.
    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final Object getItem(int position) {
        // With 3 header rows, position 3 maps to reply index 0 and position 7 to reply index 4.
        return position < this.owner.headerAdapter.getCount() ? (TypeItem) this.owner.headerAdapter.getItem(position) : com.norrirel.adapter.model.ItemWrapper.ofType(this.owner.getReplyList().getItem(position - this.owner.headerAdapter.getCount()), 103);
    }

    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final int getCount() {
        // Summed fresh on each call, so inserts into either list show up without refreshing this
        // adapter.
        return this.owner.headerAdapter.getCount() + this.owner.getReplyList().getCount();
    }

    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final boolean isEmpty() {
        // Empty only if both parts report empty; the header's own isEmpty decides its share, not
        // its count.
        return this.owner.getReplyList().isEmpty() && this.owner.headerAdapter.isEmpty();
    }
}
