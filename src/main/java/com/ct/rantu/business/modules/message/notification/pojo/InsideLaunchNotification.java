/*
 * Data for a notification shown inside the running app, with text, icon, background image, delay
 * and business type plus optional extra options.
 */
package com.ct.rantu.business.modules.message.notification.pojo;

import android.support.annotation.Keep;

@Keep
public class InsideLaunchNotification extends NotificationBase {
    public String title, summary, action, icon, backImage, bizType;
    public int delayTime;
    public InsideLaunchExtObject ext;

    /**
     * Prints summary under the label content, and appends ext only when it is non-null so no null
     * dereference occurs.
     */
    @Override
    public String toString() {
        return "InsideLaunchNotification{" +
                "title='" + title + '\'' +
                ", content='" + summary + '\'' +
                ", action='" + action + '\'' +
                ", icon='" + icon + '\'' +
                ", backImage='" + backImage + '\'' +
                ", delayTime='" + delayTime + '\''+
                ", bizType='" + bizType + '\'' +
                (ext == null ? "" : ", ext=" + ext.toString()) +
                '}';
    }
}
