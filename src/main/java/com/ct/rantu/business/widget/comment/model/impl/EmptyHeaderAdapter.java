/*
 * Stands in as the comment screen's header when none is given: it has no items, returns null for
 * any position, and reports empty so the combined list's emptiness depends only on the comments.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.libraries.mvp.base.list.ListModel;

final class EmptyHeaderAdapter extends ListModel {
    final CommentListAdapterModel owner;

    EmptyHeaderAdapter(CommentListAdapterModel commentListAdapterModel) {
        this.owner = commentListAdapterModel;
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
        return true;
    }
}
