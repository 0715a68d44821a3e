/*
 * Data holder for one feed column: its ids, title and subtitle, extra display info, a more-action
 * and the game items it lists. isViewed starts false on each new instance. @Keep asks code
 * shrinking to keep the class.
 */
package com.ct.rantu.business.homepage.flow.game.pojo;

import android.support.annotation.Keep;

import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.flow.MoreAction;

import java.util.List;

@Keep
public class FlowGameColumnDetail extends FlowDataBase {
    public String bizId;
    public String bizType;
    public String statId;
    public String title;
    public FlowGameColumnEx extInfo;
    public String subTitle;
    public MoreAction more;
    public List<FlowGameItemInfo> itemList;

    public boolean isViewed = false;
}
