/*
 * Bus event carrying whether the list is covered: true is posted on cover, false on uncover.
 */
package com.ct.rantu.business.homepage.index.event;

import com.ct.rantu.business.util.BusEvent;

/**
 *
 * 消息事件：列表显示类型事件（处于前台、处于后台），通知下游消息接收方
 */
public class ListVisibilityEvent extends BusEvent {

    public boolean covered;

    public ListVisibilityEvent(boolean covered) {
        this.covered = covered;
    }
}
