/*
 * Logs a message-receive failure as a p_msg_recv_err event. The error text goes under errMsg and
 * the code under errCode, with the process name and AgooSdk's apFlag added as in the binding
 * events.
 */
package com.ct.rantu.libraries.agoo.monitor;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

import java.util.HashMap;

/**
 * 上报错误码
 */
public final class ErrorReporter {

    public static void reportError(int code, String extra) {

        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("errMsg", extra);
        extraMap.put("errCode", String.valueOf(code));
        extraMap.put("ps_name", ProcessHelper.getInstance().getProcessName());
        extraMap.put("apfg", AgooSdk.getApFlag() ? "1" : "0");
        AcLog.newEvent("p_msg_recv_err").setContent("notify").putParams(extraMap).commit();
    }
}
