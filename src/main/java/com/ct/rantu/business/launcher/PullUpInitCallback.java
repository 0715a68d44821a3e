/*
 * Runs once InitManager reports init done: it builds the pull-up observable from the application
 * context and subscribes LaunchFinishSubscriber, so the launch ends on completion or on error.
 */
package com.ct.rantu.business.launcher;

import android.content.Context;

import com.ct.rantu.business.pullup.PullupManager;
import com.ct.rantu.libraries.init.initlib.ICallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 初始化完成后执行拉活
 */

final class PullUpInitCallback implements ICallback {

    final LaunchInitAction action;

    PullUpInitCallback(LaunchInitAction launchInitAction) {
        action = launchInitAction;
    }

    @Override
    public final void onCall() {
        LauncherActivityDelegate delegate = action.activity.delegate;

        Context context = action.activity.getApplicationContext();

        // Subscription happens on the main thread; the delegate's handler already exists, because
        // LauncherActivity.onCreate assigns it before the timer starts.
        Observable observable = PullupManager.pullupObservable(context).subscribeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new LaunchFinishSubscriber(delegate));
    }
}
