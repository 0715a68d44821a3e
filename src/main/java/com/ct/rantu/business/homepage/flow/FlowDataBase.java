/*
 * Base record for flow items with a type, an id and an exposure flag; FlowStatHolder reads the two
 * name constants from subclass fields by reflection.
 */
package com.ct.rantu.business.homepage.flow;

import android.support.annotation.Keep;

@Keep
public class FlowDataBase {

    /**
     * 类型,标识方案类型
     */
    @FlowItemType
    public int type;

    /**
     * 唯一标识
     */
    public String id;

    public static final String FIELD_BIZ_TYPE = "bizType";

    public static final String FIELD_STAT_ID = "statId";

    // 是否已上报过曝光
    public boolean isViewed;

}
