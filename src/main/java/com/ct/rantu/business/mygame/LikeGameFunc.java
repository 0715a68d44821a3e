/*
 * flatMap step that sends the same game id and collect status to the server once the local save
 * emits.
 */
package com.ct.rantu.business.mygame;

import rx.Observable;
import rx.functions.Func1;

/**
 * 【我的游戏】操作游戏收藏动作的函数对象
 */
final class LikeGameFunc implements Func1<Object, Observable> {

    private final LikeManager owner;
    final int gameId;
    final int collectStatus;

    LikeGameFunc(LikeManager owner, int gameId, int collectStatus) {
        this.owner = owner;
        this.gameId = gameId;
        this.collectStatus = collectStatus;
    }

    @Override
    public final Observable call(Object result) {
        // The value emitted by the local save is ignored. Each emission starts one server request.
        return owner.repository.likeGame2Server(gameId, collectStatus);
    }
}
