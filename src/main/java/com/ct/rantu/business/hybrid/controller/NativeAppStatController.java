/*
 * Handles three statistics messages whose values come from the 'args' map. msg_common_add_stat
 * builds and commits one AcLog event. msg_common_stat_add_column tags the current page on the
 * AcLogPageTracker stack with a column id. msg_common_stat_add_alias records a page reference.
 * Missing args ends handling with no effect, and the callback is never answered.
 */
package com.ct.rantu.business.hybrid.controller;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.MessageService;

import com.alibaba.fastjson.JSON;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogEntry;
import com.vellatia.commonlibrary.stat.aclog.AcLogPageTracker;

import java.util.HashMap;

/**
 * 添加统计、绑定列表ID操作
 */
@RegisterMessages({
        "msg_common_add_stat",
        "msg_common_stat_add_column",
        "msg_common_stat_add_alias"
})
public class NativeAppStatController extends MessageService {

    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener callback) {

        // Expects a non-null bundle; only a missing 'args' map is tolerated.
        @SuppressWarnings({"unchecked", "ConstantConditions"})
        HashMap<String, Object> params = (HashMap<String, Object>) bundle.getSerializable("args");
        if (null == params) return;
        switch (msg) {
            case "msg_common_add_stat":
                String statAction = (String) params.get("action");
                // An event without an action name is dropped without committing anything.
                if (TextUtils.isEmpty(statAction)) return;
                AcLogEntry logEntry = AcLog.newEvent(statAction);
                logEntry.setContent((String) params.get("ct"));
                logEntry.setItem((String) params.get("item"));
                logEntry.setType((String) params.get("type"));
                logEntry.setFrom((String) params.get("fromAlias"), (String) params.get("fromColumn"));
                // Only the exact string "1" in 'lt' marks the event final; any other value or
                // absence leaves it unmarked.
                if ("1".equals(params.get("lt"))) {
                    logEntry.markFinal();
                }
                // 'param' must be a JSON object of string values; unparsable JSON is swallowed and
                // the event is still committed without custom params.
                String paramJson = (String) params.get("param");
                if (paramJson != null) {
                    HashMap<String, String> customParam = null;
                    try {
                        customParam = JSON.parseObject(paramJson, new StatParamTypeToken(this));
                    } catch (Exception ignore) {
                    }
                    if (customParam != null) {
                        logEntry.putParams(customParam);
                    }
                }
                logEntry.commit();
                break;
            case "msg_common_stat_add_column":
                String alias = (String) params.get("alias");
                String column = (String) params.get("column");
                if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(column))
                    return;
                // 添加列表ID记录，用于统计需求
                AcLogPageTracker pageTracker = AcLogPageTracker.getInstance();
                // Holding the stack's lock keeps the top entry from changing between reading it
                // and replacing it.
                synchronized (pageTracker.pageStack) {
                    int idx = pageTracker.pageStack.size() - 1;
                    String currAlias = pageTracker.pageStack.getAt(idx);
                    if (currAlias != null) {
                        // The top entry is compared without any column suffix, e.g. top "game-12"
                        // with alias "game" and column "34" becomes "game-34", while top "news"
                        // with alias "game" is left alone.
                        int dashIdx = currAlias.indexOf("-");
                        if (dashIdx != -1) {
                            currAlias = currAlias.substring(0, dashIdx);
                        }
                        if (alias != null && alias.equals(currAlias)) {
                            pageTracker.pageStack.remove(idx);
                            pageTracker.addPage(currAlias + "-" + column);
                        }
                    }
                }
                break;
            case "msg_common_stat_add_alias":
                // Unlike the other two cases, the alias is passed on without an emptiness check.
                String referAlias = (String) params.get("alias");
                AcLogPageTracker.getInstance().addPageRef(referAlias, null);
                break;
        }
    }
}
