/*
 * Shared header for the notification types: send time, sender, receiver and message type.
 */
package com.ct.rantu.business.modules.message.notification.pojo;

import android.support.annotation.Keep;

@Keep
public class NotificationBase {
    public long sendTime, senderId;
    public String receiveId, msgType;
}
