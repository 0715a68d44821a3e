/*
 * Turns a list into an Observable that emits its elements one at a time, for use in a
 * flatMap-style step.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservableMapper implements Func1 {
    final CommentListDataModel model;

    ListToObservableMapper(CommentListDataModel commentListDataModel) {
        this.model = commentListDataModel;
    }

    @Override
    public final Object call(Object items) {
        // The argument must be a List; any other type fails the cast.
        return Observable.from((List) items);
    }
}
