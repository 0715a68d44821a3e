/*
 * Delivers a batch of cached collect statuses to a message caller as an array list under the key
 * result.
 */
package com.ct.rantu.business.mygame;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.tools.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 【我的游戏】获取缓存中游戏收藏状态列表的观察者对象
 */
final class GameListObserver extends Subscriber<List<Integer>> {

    private final MyGameController controller;
    private final IResultListener listener;

    GameListObserver(MyGameController controller, IResultListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable throwable) {
        // On error the result key holds null, so callers must read null as failure and not as an
        // empty list.
        listener.onResult(new BundleBuilder().putArrayList("result", null).bundle);
    }

    @Override
    public final void onNext(List<Integer> gameList) {
        // The emitted list is copied into an ArrayList, the type the bundle builder takes here.
        listener.onResult(new BundleBuilder().putArrayList("result", new ArrayList(gameList)).bundle);
    }
}
