/*
 * Runs after a delete request: when the server reported success, it removes that user's stored
 * rows for the game from Realm, and in every case it passes the reference on unchanged.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.played.model.PlayedGameRef;

import rx.functions.Func1;

final class ClearDeletedPlayedFunc implements Func1<PlayedGameRef, PlayedGameRef> {
    final PlayedGameRepository repository;

    ClearDeletedPlayedFunc(PlayedGameRepository repository) {
        this.repository = repository;
    }

    @Override
    public final PlayedGameRef call(PlayedGameRef playedGameRef) {
        // 删除不成功时不处理
        if (!playedGameRef.selected) {
            return playedGameRef;
        }

        PlayedRealmProvider db = repository.realmHolder;

        // The delete is asynchronous, so the rows may still exist when this method returns.
        db.getRealm().deleteAllAsync(new QueryPlayedByUcidAndGame(db, playedGameRef.ucid, playedGameRef.gameId));

        return playedGameRef;
    }
}
