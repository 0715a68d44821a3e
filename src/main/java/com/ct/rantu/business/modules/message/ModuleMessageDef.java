/*
 * Message-module constants: the message types LocalMessageController subscribes the
 * MessageDispatcher to, a notification tag, the message center fragment name that
 * openMessageCenter starts with an empty bundle, and access to the module's shared preferences
 * stored under the name message.
 */
package com.ct.rantu.business.modules.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

import com.vellatia.commonlibrary.util.SharedPrefsUtil;

/**
 * 消息模块消息定义
 */

public final class ModuleMessageDef {

    public final static String[] messageTypes = new String[] { "NUC" };

    public static void openMessageCenter() {
        Framework.getInstance().getEnvironment()
                .startFragment(MessageCenterDef.messageCenterFragment, Bundle.EMPTY, false, 3);
    }

    public static String notificationTag = "notification_tag_msg_center";

    public static SharedPreferences getMessagePrefs(Context context) {
        return SharedPrefsUtil.getPrefs(context, "message");
    }

    public interface DynamicConfigKey {

    }

    public static final class MessageCenterDef {
        public static String messageCenterFragment = "com.ct.rantu.message.center.MessageCenterFragment";
    }

}
