package com.ct.rantu.business.mygame.favorite.pojo;

import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.mygame.model.info.GameSummary;

/**
 * 收藏的游戏项
 */
public final class FavoriteItem {

    /**
     * 游戏 Id
     */
    public int gameId;

    /**
     * 收藏状态
     */
    public int collectStatus;

    /**
     * 游戏信息
     */
    public GameSummary gameSummary;

    /**
     * 包信息
     */
    public GamePkg gamePkg;

    /**
     * 下载游戏信息
     */
    public DownloadGameData downloadData;

    /**
     * 用户 Id
     */
    public long ucId;

    /**
     * 是否已经同步至服务端
     */
    public boolean syncToServer = false;
}
