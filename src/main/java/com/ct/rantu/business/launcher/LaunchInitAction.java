/*
 * Action fired by the one-second splash timer; it defers the pull-up step until InitManager
 * reports init done, handing PullUpInitCallback a reference back to itself.
 */
package com.ct.rantu.business.launcher;

import com.ct.rantu.libraries.init.InitManager;

import rx.functions.Action1;

/**
 * 启动延时结束后，等待初始化完成再继续启动流程
 */

final class LaunchInitAction implements Action1 {

    final LauncherActivity activity;

    LaunchInitAction(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        InitManager.runWhenInitialized(new PullUpInitCallback(this));
    }
}
