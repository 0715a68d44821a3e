/*
 * Emits a user's follow status after an unfollow when subscribed. It sends an unfollow message
 * with the user id under uid through the framework environment. When the result bundle arrives, it
 * emits that bundle's followStatus int and completes. Each subscription sends a new message.
 */
package com.ct.rantu.business.widget.comment.adapter;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.tools.BundleBuilder;

import rx.Observable;
import rx.Subscriber;

/**
 * 取消关注用户，返回 followStatus
 */
public final class UnfollowUserOnSubscribe implements Observable.OnSubscribe<Integer> {

    final UserHomeNavigator navigator;
    final long userId;

    public UnfollowUserOnSubscribe(UserHomeNavigator navigator, long userId) {
        this.navigator = navigator;
        this.userId = userId;
    }

    @Override
    public final void call(final Subscriber<? super Integer> subscriber) {
        Bundle unfollowParams = new BundleBuilder().putLong("uid", this.userId).bundle;
        Framework.getInstance().getEnvironment().sendMessageForResult("user_UN_FOLLOW_USER", unfollowParams, new IResultListener() {
            @Override
            public final void onResult(Bundle resultBundle) {
                // Bundle.getInt returns 0 when the followStatus key is absent, so 0 is emitted in
                // that case.
                int followStatus = resultBundle.getInt("followStatus");
                subscriber.onNext(followStatus);
                subscriber.onCompleted();
            }
        });
    }
}
