/*
 * Parser callback that routes each parsed message to the observers of the message's own module and
 * then logs a "p_msg_recv" event. The event combines the message ids and source with the current
 * process name, the SDK's ap flag as "1" or "0", and the device brand.
 */
package com.ct.rantu.libraries.agoo.control;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.util.DeviceInfoUtil;
import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.libraries.agoo.model.AgooMessage;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

import java.util.HashMap;

/**
 * 解析后的消息按模块分发并上报接收的回调
 */
public final class PushRecvCallback implements AgooMsgProctParser.ParserCallback {

    final AgooMsgRouter router;

    public PushRecvCallback(AgooMsgRouter router) {
        this.router = router;
    }

    @Override
    public final void onProctParsed(AgooMessage message) {
        // Dispatch runs first, so if an observer throws, no receipt event is committed.
        router.dispatchMessage(message.stat.module, message.stat);

        final String statId = message.stat.statId;
        final String msgId = message.msgId;
        final String extra = message.stat.extra;
        final String msgSrc = message.msgSource;

        final HashMap<String, String> params = new HashMap<>();
        params.put("statId", statId);
        // The parameter named notifyId is filled from stat.extra, not from a notifyId field.
        params.put("notifyId", extra);
        params.put("msgId", msgId);
        params.put("msgSrc", msgSrc);
        params.put("ps_name", ProcessHelper.getInstance().getProcessName());
        params.put("apfg", AgooSdk.getApFlag() ? "1" : "0");
        params.put("ag_brand", DeviceInfoUtil.getBrand());

        AcLog.newEvent("p_msg_recv").runningOn("notify").addParams(params).commit();
    }
}
