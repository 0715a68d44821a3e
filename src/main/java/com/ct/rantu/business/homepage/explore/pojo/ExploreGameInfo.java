/*
 * Plain data holder for one game on the explore page: id, icon, name, description and a
 * recommendation summary.
 */
package com.ct.rantu.business.homepage.explore.pojo;

import com.ct.rantu.business.commdata.pojo.RecommendSummary;

/**
 * 游戏信息
 */
public final class ExploreGameInfo {

    public int gameId;

    public String gameIcon;

    public String gameName;

    /**
     * 游戏描述文字
     */
    public String gameDescription;

    public RecommendSummary recommendSummary;

}
