package com.ct.rantu.business.homepage.explore.pojo;

import com.ct.rantu.business.modules.game.pojo.GameTag;

import java.util.List;

/**
 * 游戏排行信息
 */
public final class RankModule {
    /**
     * TAG信息
     */
    public GameTag gameTag;

    /**
     * 游戏列表
     */
    public List<ExploreGameInfo> rankGameInfoList;

}
