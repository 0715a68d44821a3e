/*
 * Converts a delete response into a PlayedGameRef that records whether the delete succeeded, for
 * ClearDeletedPlayedFunc to act on.
 */
package com.ct.rantu.business.mygame.played.repository;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.DeleteResponse;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.mygame.played.model.PlayedGameRef;

import rx.functions.Func1;

final class MapDeleteResponseFunc implements Func1<DeleteResponse, PlayedGameRef> {

    final PlayedLock lock;
    final PlayedGameInfo info;

    MapDeleteResponseFunc(PlayedLock lock, PlayedGameInfo playedGameInfo) {
        this.lock = lock;
        this.info = playedGameInfo;
    }

    @Override
    public final PlayedGameRef call(DeleteResponse response) {
        PlayedGameRef result = new PlayedGameRef();
        // Success only when the state code equals 2000000; any other code leaves selected false
        // and the stored row untouched.
        result.selected = response.result.state.code == 2000000;
        // User and game id come from the game info that was passed in, not from the response.
        result.ucid = info.ucid;
        result.gameId = info.gameId;
        return result;
    }
}
