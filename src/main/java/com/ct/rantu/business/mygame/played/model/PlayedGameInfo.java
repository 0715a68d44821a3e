/*
 * A plain mutable holder with public fields and no logic that gathers what is known about one
 * played game: its id, the user's ucid, run time, package info, download state, summary detail and
 * a needsSync flag.
 */
package com.ct.rantu.business.mygame.played.model;

import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.mygame.model.info.GameSummary;

/**
 * 已玩过的游戏的完整信息
 */
public final class PlayedGameInfo {

    /**
     * 游戏ID
     */
    public int gameId;

    /**
     * 用户的ucid
     */
    public long ucid;

    /**
     * 游戏的运行时间
     */
    public long playedTime;

    /**
     * 游戏的包名，版本等信息
     */
    public GamePkg gamePkg;

    /**
     * 游戏的下载信息和状态
     */
    public DownloadGameData downloadData;

    /**
     * 游戏的详细信息
     */
    public GameSummary gameDetail;

    public boolean needsSync;
}
