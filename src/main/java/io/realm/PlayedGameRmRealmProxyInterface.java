/*
 * Declares a realmGet$/realmSet$ pair for each field of a played-game record: long ucId, long
 * played time and int game id.
 */
package io.realm;

import com.ct.rantu.business.mygame.model.realm.MyGameDetailRm;

public interface PlayedGameRmRealmProxyInterface {
    public long realmGet$ucId();
    public void realmSet$ucId(long value);
    public long realmGet$playedTime();
    public void realmSet$playedTime(long value);
    public int realmGet$gameId();
    public void realmSet$gameId(int value);
    /**
     * Unlike the other fields, this pair reads and writes a linked MyGameDetailRm object rather
     * than a plain value.
     */
    public MyGameDetailRm realmGet$gameDetailRm();
    public void realmSet$gameDetailRm(MyGameDetailRm value);
}
