package com.ct.rantu.business.mygame.played.model;

/**
 * 已玩游戏的引用信息
 */
public final class PlayedGameRef {

    /**
     * 游戏ID
     */
    public int gameId;

    /**
     * 用户的ucid
     */
    public long ucid;

    /**
     * 是否被选中
     */
    public boolean selected;
}
