/*
 * Sends a vote for a review through the framework message channel and emits whether it succeeded.
 * On subscribe it posts msg_indicate_to_review with the stored game type, the comment id as a long
 * and the vote type. The result listener emits one Boolean and completes, so the observable emits
 * nothing until the framework answers.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.business.modules.review.ModuleReviewDef;

import rx.Observable;
import rx.Subscriber;

public final class ReviewLikeRequester implements Observable.OnSubscribe {
    final int attitude;
    final String commentId;
    final CommentListDataModel model;
    final int reviewType;

    public ReviewLikeRequester(CommentListDataModel model, int gameType, String commentId, int indicateType) {
        this.model = model;
        this.reviewType = gameType;
        this.commentId = commentId;
        this.attitude = indicateType;
    }

    @Override // rx.functions.Action1
    public final void call(Object rawSubscriber) {
        final Subscriber subscriber = (Subscriber) rawSubscriber;
        // Long.valueOf throws NumberFormatException for an id that is not a decimal number, before
        // any message is sent.
        Framework.getInstance().getEnvironment().sendMessageForResult("msg_indicate_to_review", new BundleBuilder().putInt(ModuleReviewDef.ArgKeys.gameIdKey, this.reviewType).putLong(ModuleReviewDef.ArgKeys.reviewIdKey, Long.valueOf(this.commentId).longValue()).putInt(ModuleReviewDef.ArgKeys.reviewIndicateTypeKey, this.attitude).bundle, new IResultListener() {
            @Override // cn.brivovia.genericframework.basic.IResultListener
            public final void onResult(Bundle resultBundle) {
                // A null bundle or a missing result flag counts as failure.
                boolean success = resultBundle != null && resultBundle.getBoolean(ModuleReviewDef.ArgKeys.resultBooleanKey, false);
                subscriber.onNext(Boolean.valueOf(success));
                subscriber.onCompleted();
            }
        });
    }
}
