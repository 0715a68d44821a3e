/*
 * Handles the end of the collect upload. An error shows a toast with a message derived from the
 * throwable. A true result broadcasts a collect-status-changed notification carrying the game id
 * and status.
 */
package com.ct.rantu.business.mygame;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.error.ErrorHandler;

import rx.Subscriber;

/**
 * 【我的游戏】更新游戏收藏状态的观察者对象
 */
final class LikeStatusObserver extends Subscriber<Boolean> {

    private final LikeManager owner;
    final int gameId;
    final int collectStatus;

    LikeStatusObserver(LikeManager owner, int gameId, int collectStatus) {
        this.owner = owner;
        this.gameId = gameId;
        this.collectStatus = collectStatus;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable throwable) {
        // 游戏收藏状态更新失败
        NGToast.showMessage(ErrorHandler.getErrorMessage(throwable));
    }

    /**
     * A false result is ignored without any toast, so only thrown errors reach the user.
     */
    @Override
    public final void onNext(Boolean aBoolean) {
        // 游戏收藏状态更新成功
        if (aBoolean) {
            // 发送游戏收藏状态变化通知
            Framework.getInstance().getEnvironment().sendNotification(
                    Notification2.create("notification_collect_status_changed",
                            new BundleBuilder().putInt("collectStatus", collectStatus).putInt("gameId", gameId).bundle));
        }
    }
}
