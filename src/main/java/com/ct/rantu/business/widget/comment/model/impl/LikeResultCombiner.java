/*
 * Zip function for a vote: it copies the Boolean the vote request emitted into the LikeState's
 * succeeded flag and returns the same state object.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import rx.functions.Func2;

final class LikeResultCombiner implements Func2 {
    final LikeResultZipper zipper;

    LikeResultCombiner(LikeResultZipper zipper) {
        this.zipper = zipper;
    }

    @Override // rx.functions.Func2
    public final Object call(Object t1, Object t2) {
        CommentListDataModel.LikeState likeState = (CommentListDataModel.LikeState) t1;
        likeState.succeeded = ((Boolean) t2).booleanValue();
        return likeState;
    }
}
