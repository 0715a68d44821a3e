/*
 * Realm-stored favorite record for one user and one game, found by a string primary key that
 * formatKey builds from both ids. It also holds the collect status, whether the change has reached
 * the server, a modification time and the linked game detail. The realmGet$/realmSet$ pairs read
 * and write the public fields directly, so field access and proxy access see the same values.
 */
package com.ct.rantu.business.mygame.favorite.realm;

import io.realm.MyGameRmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import com.ct.rantu.business.mygame.model.realm.MyGameDetailRm;

import java.util.Locale;

/**
 * 收藏记录
 */
public class FavoriteRecord extends RealmObject implements MyGameRmRealmProxyInterface {

    /**
     * Primary key; when built with formatKey it takes the form ucId_gameId, so one user and game
     * pair maps to a single row.
     */
    @PrimaryKey
    public String key;

    public int gameId;

    /**
     * 用户 Id
     */
    public long ucId = 0;

    /**
     * 收藏状态
     */
    public int collectStatus;

    /**
     * 是否已经同步至服务端
     */
    public boolean syncToServer = false;

    /**
     * 收藏记录修改时间
     */
    public long modifyTime;

    /**
     * 游戏详细信息
     */
    public MyGameDetailRm gameInfo;

    /**
     * Joins ucId and gameId with an underscore: ucId 12345 and gameId 678 give "12345_678", and
     * ucId 0 gives "0_678".
     */
    public static String formatKey(long ucId, int gameId) {
        return String.format(Locale.CHINA, "%s_%d", ucId, gameId);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String value) {
        key = value;
    }

    @Override
    public int realmGet$gameId() {
        return gameId;
    }

    @Override
    public void realmSet$gameId(int value) {
        gameId = value;
    }

    @Override
    public int realmGet$collectStatus() {
        return collectStatus;
    }

    @Override
    public void realmSet$collectStatus(int value) {
        collectStatus = value;
    }

    @Override
    public long realmGet$modifyTime() {
        return modifyTime;
    }

    @Override
    public void realmSet$modifyTime(long value) {
        modifyTime = value;
    }

    @Override
    public boolean realmGet$syncToServer() {
        return syncToServer;
    }

    @Override
    public void realmSet$syncToServer(boolean value) {
        syncToServer = value;
    }

    @Override
    public long realmGet$ucId() {
        return ucId;
    }

    @Override
    public void realmSet$ucId(long value) {
        ucId = value;
    }

    @Override
    public MyGameDetailRm realmGet$gameInfo() {
        return gameInfo;
    }

    @Override
    public void realmSet$gameInfo(MyGameDetailRm value) {
        gameInfo = value;
    }
}
