/*
 * A header adapter with no items that reports itself as not empty. Since CombinedCommentAdapter
 * needs the header to be empty to report empty, using this header makes the combined list never
 * report empty.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.libraries.mvp.base.list.ListModel;

final class PlaceholderAdapter extends ListModel {
    final CommentListAdapterModel owner;

    PlaceholderAdapter(CommentListAdapterModel commentListAdapterModel) {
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
        return false;
    }
}
