/*
 * A Realm-persisted record of one played game, keyed by gameId, holding the player's ucid, run
 * time and a linked detail object. The class implements the Realm proxy accessor interface itself,
 * so each realmGet$/realmSet$ method reads or writes its field directly on a plain instance.
 */
package com.ct.rantu.business.mygame.played.realm;

import com.ct.rantu.business.mygame.model.realm.MyGameDetailRm;

import io.realm.PlayedGameRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class PlayedGameRm extends RealmObject implements PlayedGameRmRealmProxyInterface {

    /**
     * 游戏ID
     */
    @PrimaryKey
    public int gameId;

    /**
     * 玩家ucid
     */
    public long ucId;

    /**
     * 游戏的运行时间
     */
    public long playedTime;

    /**
     * 游戏的详细信息
     */
    public MyGameDetailRm gameDetailRm;

    /**
     * Any object context is injected at construction, before any accessor runs.
     */
    public PlayedGameRm() {
        // On a plain instance this check fails and nothing is injected; only a RealmObjectProxy
        // subclass gets its context set up here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public MyGameDetailRm realmGet$gameDetailRm() {
        return gameDetailRm;
    }

    @Override
    public int realmGet$gameId() {
        return gameId;
    }

    @Override
    public long realmGet$playedTime() {
        return playedTime;
    }

    @Override
    public long realmGet$ucId() {
        return ucId;
    }

    @Override
    public void realmSet$gameDetailRm(MyGameDetailRm gameDetailRm) {
        this.gameDetailRm = gameDetailRm;
    }

    @Override
    public void realmSet$gameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public void realmSet$playedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    @Override
    public void realmSet$ucId(long ucId) {
        this.ucId = ucId;
    }
}
