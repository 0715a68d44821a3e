/*
 * Data holder for one game in a feed: id, name, icon, attitude count, recommend rate and category.
 */
package com.ct.rantu.business.homepage.flow.game.pojo;

import android.support.annotation.Keep;

import com.ct.rantu.business.commdata.pojo.GameCate;

@Keep
public class FlowGameInfo {
    public int gameId;
    public String gameName;
    public String gameIcon;
    public int attitudeCount;
    public int recommendRate;

    public GameCate gameCategory;
}
