/*
 * Notification carrying only an unread count on top of the shared header; toString prints just the
 * count.
 */
package com.ct.rantu.business.modules.message.notification.pojo;

import android.support.annotation.Keep;

@Keep
public class UnreadCmdNotification extends NotificationBase {

    public int count;

    @Override
    public String toString() {
        return "UnreadCmdNotification{" +
                "count=" + count +
                '}';
    }
}
