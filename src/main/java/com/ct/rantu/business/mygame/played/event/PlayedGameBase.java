/*
 * An event type extending BusEvent that carries one public game id.
 */
package com.ct.rantu.business.mygame.played.event;

import com.ct.rantu.business.util.BusEvent;

public class PlayedGameBase extends BusEvent {
    public int gameId;
}
