/*
 * Name and page-open action of a "more" link, plus a constant minimum item count.
 */
package com.ct.rantu.business.homepage.flow;

import android.support.annotation.Keep;

@Keep
public class MoreAction {

    public static final int V_MIN_MORE_ITEM_COUNT = 3;

    public String name;

    /**
     * 页面打开协议
     */
    public String action;

}
