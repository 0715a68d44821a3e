/*
 * Data holder for one game entry in a column, with an action string.
 */
package com.ct.rantu.business.homepage.flow.game.pojo;

import android.support.annotation.Keep;

@Keep
public class FlowGameItemInfo {
    public int gameId;
    public String gameIcon;
    public String gameName;
    public int recommendRate;

    public String action;
}
