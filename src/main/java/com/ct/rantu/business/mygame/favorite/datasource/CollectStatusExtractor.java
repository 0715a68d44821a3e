/*
 * Rx map step that picks one game's collect status out of a map keyed by game id, with the game
 * fixed at construction.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.Map;

import rx.functions.Func1;

final class CollectStatusExtractor implements Func1 {
    final MyGameModel owner;
    final int gameId;

    CollectStatusExtractor(MyGameModel myGameModel, int gameId) {
        this.owner = myGameModel;
        this.gameId = gameId;
    }

    @Override
    public final Object call(Object statuses) {
        Map map = (Map) statuses;
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#MyGameModel>>getCollectStatusFromServer, gameId:").append(this.gameId).append(", status:").append(map.get(Integer.valueOf(this.gameId)));
        }
        // The key is boxed as an Integer to match Integer map keys; a game missing from the map
        // yields null, not a default status.
        return (Integer) map.get(Integer.valueOf(this.gameId));
    }
}
