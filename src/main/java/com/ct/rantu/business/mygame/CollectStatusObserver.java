/*
 * Turns a collect-status lookup into result bundles for a message caller. A success carries
 * result=true and the status. A failure carries result=false and the error message. Completion
 * sends nothing.
 */
package com.ct.rantu.business.mygame;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.tools.BundleBuilder;

import rx.Subscriber;

/**
 * 【我的游戏】获取游戏收藏状态的观察者对象
 */
final class CollectStatusObserver extends Subscriber<Integer> {

    private final MyGameController controller;
    private final IResultListener listener;

    CollectStatusObserver(MyGameController controller, IResultListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable throwable) {
        // errorMsg is null when the throwable carries no message.
        Bundle result = new BundleBuilder().putBoolean("result", false).putString("errorMsg", throwable.getMessage()).bundle;
        listener.onResult(result);
    }

    @Override
    public final void onNext(Integer collectStatus) {
        Bundle result = new BundleBuilder().putBoolean("result", true).putInt("collectStatus", collectStatus).bundle;
        listener.onResult(result);
    }
}
