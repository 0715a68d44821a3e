/*
 * JSON-mapped form of an in-app launch notification, where fastjson's @JSONField names bind each
 * JSON key to a field; delayTime is a long here.
 */
package com.ct.rantu.business.modules.message.notification.pojo;

import android.support.annotation.Keep;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public final class JsonInsideLaunchNotification extends NotificationBase {

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "summary")
    public String summary;

    @JSONField(name = "action")
    public String action;

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "delayTime")
    public long delayTime;

    @JSONField(name = "statId")
    public String statId;

    @JSONField(name = "bizType")
    public String bizType;

    @JSONField(name = "ext")
    public JsonInsideLaunchExt ext;

    public static final class JsonInsideLaunchExt {

        /**
         * Binds the JSON key btn1Text to btnText, so the field name and the key differ.
         */
        @JSONField(name = "btn1Text")
        public String btnText;
    }
}
