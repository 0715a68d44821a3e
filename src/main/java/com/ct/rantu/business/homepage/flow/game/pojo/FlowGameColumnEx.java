/*
 * Extra display data for a feed column: a FlowColumnType-tagged type, background image and action.
 */
package com.ct.rantu.business.homepage.flow.game.pojo;

import android.support.annotation.Keep;

@Keep
public class FlowGameColumnEx {
    @FlowColumnType
    public int type;
    public String backImage;
    public String action;
}
