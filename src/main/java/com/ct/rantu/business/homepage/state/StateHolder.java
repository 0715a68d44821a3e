/*
 * A bus event that carries a single public int state set at construction.
 */
package com.ct.rantu.business.homepage.state;

import com.ct.rantu.business.util.BusEvent;

/**
 * Description: 主页状态事件
 */
public class StateHolder extends BusEvent {

    public int state;

    public StateHolder(int state) {
        this.state = state;
    }

}
