/*
 * Bus event carrying a game id and a success flag. The constructor always sets success to true, so
 * false appears only through a later assignment.
 */
package com.ct.rantu.business.download.result;

import com.ct.rantu.business.util.BusEvent;

public class GameSuccessResult extends BusEvent {
    public int    gameId;
    public boolean success;
    public GameSuccessResult(int gameId) {
        this.gameId = gameId;
        this.success = true;
    }
}
