/*
 * Turns notification broadcasts into analytics events. onReceive matches the intent action against
 * three action strings (show, dismiss, click) and passes the intent and the matching event key to
 * recordStat. recordStat copies the extras "intent", "module" and "statId" into one event logged
 * under module "notf_bar". A click also logs a second event whose item id is the statId. Unknown
 * actions and intents without extras log nothing.
 */
package com.ct.rantu.libraries.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

import java.util.HashMap;
import java.util.Map;

public class RtNotificationReceiver extends BroadcastReceiver {


    /**
     * 展示统计
     */
    private final String showEvent = "notifi_show";

    /**
     * 关闭统计
     */
    private final String dismissEvent = "notifi_dismis";

    /**
     * 点击统计
     */
    private final String clickEvent = "notifi_clik";

    /**
     * 消息卡片统计module
     */
    private final String notifyBarModule = "notf_bar";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The comparison is called on the constant string, so a null action falls through every
        // branch without an exception.
        if ("com.ct.rantu.action.notification.show".equals(action)) {
            recordStat(intent, showEvent);
        } else if ("com.ct.rantu.action.notification.dismiss".equals(action)) {
            recordStat(intent, dismissEvent);
        } else if ("com.ct.rantu.action.notification.click".equals(action)) {
            recordStat(intent, clickEvent);
        }
    }

    /**
     * 记录统计事件
     */
    private static void recordStat(Intent intent, String eventKey) {
        Bundle bundle = intent.getExtras();

        // A null bundle stops all recording, including the extra click event.
        if (bundle != null) {
            String intentValue = bundle.getString("intent");
            String module = bundle.getString("module");
            String statId = bundle.getString("statId");
            // Keys missing from the bundle come back as null from getString and go into the map as
            // null values.
            Map<String, String> map = new HashMap<String, String>();
            map.put("statId", statId);
            map.put("module", module);
            map.put("intent", intentValue);
            AcLog.newEvent(eventKey).setModule("notf_bar").putAll(map).commit();
            if ("notifi_clik".equals(eventKey)) {
                AcLog.newEvent("btn_notifybar").withCommonFields().setModule("message").put("tzl", null).setItemType("msgid").setItemId(statId).commit();
            }
        }
    }
}
