/*
 * Notification data for a displayed message: the inherited header plus title, summary, action and
 * message id, with a string form for logging.
 */
package com.ct.rantu.business.modules.message.notification.pojo;

import android.support.annotation.Keep;

@Keep
public class DisplayNotification extends NotificationBase {
    public String title, summary, action, msgId;

    @Override
    public String toString() {
        return "DisplayNotification{" +
                "title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
