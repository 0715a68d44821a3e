/*
 * Merges one page result into the list for a sort type on the main thread and passes the page on
 * as a list.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import java.util.ArrayList;

import com.ct.rantu.libraries.mvp.base.list.ListModel;

import rx.functions.Func1;

final class CommentListUpdater implements Func1 {
    final CommentListDataModel model;
    /**
     * Sort type, used as the key into commentLists.
     */
    final int position;
    final boolean refresh;

    CommentListUpdater(CommentListDataModel model, int position, boolean refresh) {
        this.model = model;
        this.position = position;
        this.refresh = refresh;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        CommentListDataModel.PageResult pageResult = (CommentListDataModel.PageResult) t;
        ListModel listModel = (ListModel) model.commentLists.get(position);
        if (pageResult.comments != null) {
            pageResult.comments.size();
        }
        if (pageResult.error == null) {
            // The clear is why a network first page replaces a cached first page shown just before
            // it.
            if (refresh) {
                listModel.clear();
            }
            listModel.addAll(pageResult.comments);
        }
        // Only network pages throw, and only while the list is still empty. Example: if a network
        // first page fails after three cached comments were shown, those three stay and null is
        // emitted instead of an error.
        if (pageResult.source == 2 && pageResult.error != null && listModel.getCount() == 0) {
            throw pageResult.error;
        }
        // The new ArrayList decouples the emitted list from the page's list.
        return pageResult.comments != null ? new ArrayList(pageResult.comments) : null;
    }
}
