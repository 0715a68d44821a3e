/*
 * Subscriber that discards every emission, error and completion of the login-time collect upload.
 */
package com.ct.rantu.business.mygame;

import rx.Subscriber;

/**
 * 【我的游戏】静默上传游戏收藏动作的观察者对象
 */
final class SilentObserver extends Subscriber<Object> {

    private final LikeManager owner;

    SilentObserver(LikeManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted() {

    }

    /**
     * Handling the error here keeps a failed background upload from reaching the default error
     * path.
     */
    @Override
    public final void onError(Throwable throwable) {

    }

    @Override
    public final void onNext(Object result) {

    }
}
