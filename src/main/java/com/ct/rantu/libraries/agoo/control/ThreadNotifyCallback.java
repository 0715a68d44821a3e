/*
 * Parser callback that sends every parsed message to the PULL_UP_MODULE observers and logs an
 * "ag_thrd_resp" event with the message ids and source.
 */
package com.ct.rantu.libraries.agoo.control;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.libraries.agoo.model.AgooMessage;

import java.util.HashMap;

/**
 * 解析后的消息分发给PULL_UP模块并上报的回调
 */
public final class ThreadNotifyCallback implements AgooMsgProctParser.ParserCallback {

    final AgooMsgRouter router;

    public ThreadNotifyCallback(AgooMsgRouter router) {
        this.router = router;
    }

    @Override
    public final void onProctParsed(AgooMessage message) {
        router.dispatchMessage(AgooMsgRouter.PULL_UP_MODULE, message.stat);

        final String statId = message.stat.statId;
        final String msgId = message.msgId;
        final String extra = message.stat.extra;
        final String msgSrc = message.msgSource;
        final String module = message.stat.module;

        final HashMap<String, String> params = new HashMap<>();
        params.put("statId", statId);
        params.put("notifyId", extra);
        params.put("msgId", msgId);
        params.put("msgSrc", msgSrc);
        // The routing above ignores the message's own module, so that module is kept here for the
        // event.
        params.put("module", module);

        AcLog.newEvent("ag_thrd_resp").runningOn("notify").addParams(params).commit();
    }
}
