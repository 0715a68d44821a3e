/*
 * Receives a user summary from an Rx stream and stores it on the held user detail. It then sets
 * the publish-window hint to the fixed prefix followed by the nickname.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.Subscriber;

final class ReplyUserSubscriber extends Subscriber {
    final CommentDetailFragment fragment;
    final UserDetail userDetail;

    ReplyUserSubscriber(CommentDetailFragment fragment, UserDetail userDetail) {
        this.fragment = fragment;
        this.userDetail = userDetail;
    }

    @Override
    public final void onCompleted() {
    }

    /**
     * Errors and completion are dropped, so a failed lookup leaves the hint unchanged. A null
     * summary is skipped the same way.
     */
    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object summary) {
        UserSummary userSummary = (UserSummary) summary;
        if (userSummary != null) {
            this.userDetail.setSummary(userSummary);
            this.fragment.publishWindow.setHint("回复 " + userSummary.getNickname());
        }
    }
}
