/*
 * Receives the index of a comment whose contents changed and tells the comment list for the
 * model's current sort type to redraw that one row.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import com.ct.rantu.libraries.mvp.base.list.ListModel;

import rx.Observer;

public final class ItemChangedObserver implements Observer<Integer> {
    final CommentListDataModel model;

    public ItemChangedObserver(CommentListDataModel commentListDataModel) {
        this.model = commentListDataModel;
    }

    /**
     * Completion needs no action.
     */
    @Override // rx.Observer
    public final void onCompleted() {
    }

    /**
     * Errors are not passed on, so a failed stream produces no row updates.
     */
    @Override // rx.Observer
    public final void onError(Throwable e) {
    }

    /**
     * The index refers to the list for the sort type current when the value arrives, and exactly
     * one row is marked changed.
     */
    @Override // rx.Observer
    public final void onNext(Integer num) {
        ((ListModel) this.model.commentLists.get(this.model.sortType)).notifyItemRangeChanged(num.intValue(), 1);
    }
}
