/*
 * Rx source that emits exactly one value per subscription, then completes. The value is the
 * synchronous reply to "msg_game_played_permission" sent through the framework environment.
 */
package com.ct.rantu.business.settings.fragment;

import cn.brivovia.genericframework.basic.Framework;

import rx.Observable;
import rx.Subscriber;

final class GamePlayPermissionSubscribe implements Observable.OnSubscribe {
    final MainSettingFragment fragment;

    GamePlayPermissionSubscribe(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        // The message is sent when call runs, on the subscribing thread, and a fresh send happens
        // for each subscription.
        subscriber.onNext(Framework.getInstance().getEnvironment().sendMessageSync("msg_game_played_permission"));
        subscriber.onCompleted();
    }
}
