/*
 * Titled, typed group of explore games whose games list starts empty rather than null.
 */
package com.ct.rantu.business.homepage.explore.pojo;

import java.util.ArrayList;
import java.util.List;

public final class ExploreSection {

    /**
     * 分组标题
     */
    public String title;

    /**
     * 类型
     */
    public int type;

    /**
     * 游戏列表
     */
    public List<ExploreGameInfo> games = new ArrayList<>();
}
