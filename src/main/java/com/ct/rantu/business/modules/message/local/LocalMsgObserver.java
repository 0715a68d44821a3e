/*
 * Receiver for local messages; ObserverDispatchResult calls it with the record's bizType,
 * serialized data and statId.
 */
package com.ct.rantu.business.modules.message.local;

public interface LocalMsgObserver {
    void onLocalMessage(String bizType, String data, String statId);
}
