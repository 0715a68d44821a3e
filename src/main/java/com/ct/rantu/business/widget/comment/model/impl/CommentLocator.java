/*
 * First vote stage: it finds the voted comment in the model's lists, applying the vote locally on
 * the way through CommentLoopMatcher, and stores the match in the LikeState. If no entry in the
 * current sort type's list matches, item stays null.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import rx.functions.Func1;

final class CommentLocator implements Func1 {
    final String commentId;
    final CommentListDataModel model;

    CommentLocator(CommentListDataModel model, String commentId) {
        this.model = model;
        this.commentId = commentId;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        CommentListDataModel.LikeState likeState = (CommentListDataModel.LikeState) t;
        likeState.item = CommentListDataModel.findComment(model, new CommentLoopMatcher(this, likeState));
        return likeState;
    }
}
