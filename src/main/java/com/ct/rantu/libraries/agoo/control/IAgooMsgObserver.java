/*
 * Receives the StatInfo of every message dispatched under a module it was registered for.
 */
package com.ct.rantu.libraries.agoo.control;

import com.ct.rantu.libraries.agoo.model.StatInfo;

/**
 * 消息通知观察者.
 */

public interface IAgooMsgObserver {

    void onAgooMessage(StatInfo info);
}
