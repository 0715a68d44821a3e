/*
 * A ListModel that always reports zero items and is always empty. getItem gives null for any
 * position. It keeps the ItemListForwarder it was built with.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.libraries.mvp.base.list.ListModel;

final class EmptyListAdapter extends ListModel {
    final com.ct.rantu.business.widget.comment.presenter.observer.CommentListPresenter.ItemListForwarder owner;

    EmptyListAdapter(com.ct.rantu.business.widget.comment.presenter.observer.CommentListPresenter.ItemListForwarder forwarder) {
        this.owner = forwarder;
    }

    @Override // com.ct.rantu.libraries.mvp.base.list.ListModel
    public final Object getItem(int position) {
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
