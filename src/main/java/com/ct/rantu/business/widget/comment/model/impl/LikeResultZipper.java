/*
 * Sends the vote through the subclass and pairs its Boolean outcome with the LikeState.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import rx.Observable;
import rx.functions.Func1;

final class LikeResultZipper implements Func1 {
    final CommentListDataModel model;

    LikeResultZipper(CommentListDataModel model) {
        this.model = model;
    }

    @Override // rx.functions.Func1
    public final Object call(Object t) {
        CommentListDataModel.LikeState state = (CommentListDataModel.LikeState) t;
        Observable stateObservable = Observable.just(state);
        Observable likeResult = model.sendLikeAction(state.item, state.commentId, state.indicateType);
        // zip emits only after sendLikeAction emits. If that observable completes empty, the later
        // vote stages never run; if it fails, its error ends the chain.
        return Observable.zip(stateObservable, likeResult, new LikeResultCombiner(this));
    }
}
