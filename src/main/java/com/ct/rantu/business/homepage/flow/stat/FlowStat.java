/*
 * Sends module analytics events through AcLog under the category "module". bizType, page, statId
 * and style are always put in the event, and contentId is added only when it is non-null.
 */
package com.ct.rantu.business.homepage.flow.stat;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

import java.util.HashMap;

/**
 * 模块埋点
 */
public final class FlowStat {

    /**
     * Package-private; FlowStatHolder's exposure events pass a null gameId, so their events carry
     * no contentId.
     */
    static void sendModuleStat(String event, String stat, String pageName, String bizType, String gameId, String style) {
        HashMap<String, String> keyValues = new HashMap<>();
        keyValues.put("bizType", bizType);
        keyValues.put("page", pageName);
        keyValues.put("statId", stat);
        keyValues.put("style", style);
        if (gameId != null) {
            keyValues.put("contentId", gameId);
        }
        AcLog.newEvent(event).setCategory("module").putAll(keyValues).commit();
    }

    public static void trackModuleClick(String pageName, String statId, String bizType, String contentId, String style) {
        sendModuleStat("click_module", statId, pageName, bizType, contentId, style);
    }

}
