/*
 * A bus event that carries the id of one requested game.
 */
package com.ct.rantu.business.mygame.request;

import com.ct.rantu.business.util.BusEvent;

public class GameIdRequest extends BusEvent {
    public int gameId;

    public GameIdRequest(int requestGameId) {
        this.gameId = requestGameId;
    }
}
