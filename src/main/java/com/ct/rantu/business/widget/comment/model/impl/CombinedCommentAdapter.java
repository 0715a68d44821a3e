/*
 * Presents a comment screen's header rows and its comments as one list, reading both from the
 * owning CommentListAdapterModel on every call.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.norrirel.adapter.model.TypeItem;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

final class CombinedCommentAdapter extends ListModel {
    /**
     * Gives access to the header adapter, the current sortType and the comment list for that sort
     * type; none of these are cached here.
     */
    final CommentListAdapterModel owner;

    CombinedCommentAdapter(CommentListAdapterModel commentListAdapterModel) {
        this.owner = commentListAdapterModel;
    }

    // Header items come first, followed by the comments of the current sort type as type 102.
    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final Object getItem(int position) {
        // Positions are split at the header count: with 2 header rows, position 5 maps to comment
        // index 3.
        return position < this.owner.headerAdapter.getCount() ? (TypeItem) this.owner.headerAdapter.getItem(position) : com.norrirel.adapter.model.ItemWrapper.ofType(this.owner.getCommentList(this.owner.sortType).getItem(position - this.owner.headerAdapter.getCount()), 102);
    }

    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final int getCount() {
        // The total is recomputed on each call, so it follows changes to sortType or to either
        // list at once.
        return this.owner.headerAdapter.getCount() + this.owner.getCommentList(this.owner.sortType).getCount();
    }

    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final boolean isEmpty() {
        // Reports empty only when both the comment list and the header say they are empty, so a
        // header whose isEmpty is false keeps this false.
        return this.owner.getCommentList(this.owner.sortType).isEmpty() && this.owner.headerAdapter.isEmpty();
    }
}
