/*
 * Bus event that carries a single game id, which the constructor sets.
 */
package com.ct.rantu.business.download.result;

import com.ct.rantu.business.util.BusEvent;

public class GameIdResult extends BusEvent {
    public int    gameId;

    public GameIdResult(int gameId) {
        this.gameId = gameId;
    }
}
