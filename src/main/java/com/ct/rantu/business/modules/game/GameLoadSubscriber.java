/*
 * Adapts an Rx Game stream to a LoadCallback: each emitted Game is passed straight on, any error
 * is reported as onLoaded(null), and completion does nothing.
 */
package com.ct.rantu.business.modules.game;

import com.ct.rantu.business.commdata.pojo.Game;

import rx.Subscriber;

/**
 * 游戏加载订阅者
 */
public final class GameLoadSubscriber extends Subscriber<Game> {

    final LoadCallback callback;

    public GameLoadSubscriber(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onNext(Game game) {
        callback.onLoaded(game);
    }

    @Override
    public final void onError(Throwable e) {
        callback.onLoaded(null);
    }
}
