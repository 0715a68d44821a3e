/*
 * Wraps a list read from the Realm cache as a source 1 PageResult, with no error or response, for
 * CommentListUpdater.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import java.util.List;

import rx.functions.Func1;

final class PageResultWrapper implements Func1 {
    final CommentListDataModel model;

    PageResultWrapper(CommentListDataModel model) {
        this.model = model;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        return new CommentListDataModel.PageResult(1, (List) t, null, null);
    }
}
