/*
 * Receives ACCS connection callbacks and turns each one into an AcLog event tagged notify,
 * carrying the process name and AgooSdk's apFlag as 1 or 0. Binding happens in two steps: when the
 * app bind result arrives, onBindApp binds a user identified by the device utdid, and the result
 * of that comes back through onBindUser. Service lookups are answered from one static
 * AgooServiceMap; the data and send callbacks do nothing.
 */
package com.ct.rantu.libraries.agoo.adapt;

import android.content.Context;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.platformadapter.setting.ProcessHelper;
import com.taobao.accs.ACCSManager;
import com.taobao.accs.IAppReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Agoo 连接自定义处理类
 */
@SuppressWarnings("SpellCheckingInspection")
public final class AgooAppReceiver implements IAppReceiver {

    /**
     * Static, so every receiver instance answers getService and getAllServices from the same map.
     */
    private static final Map<String, String> services = new AgooServiceMap();

    @Override
    public final void onBindApp(int errCode) {
        if (AgooSdk.debug) {
            String tag = AgooSdk.LOG_TAG;
        }

        final Context context = AgooSdk.getContext();
        if (context == null) {
            if (AgooSdk.debug) {
                String tag = AgooSdk.LOG_TAG;
            }
        }
        String userId;
        // If reading the utdid throws, the user is still bound, with the id -1, and an agoo_err
        // event with code 1000001 records the failure.
        try {
            // 以 utdid 作为用户身份绑定
            userId = com.ta.utdid2.device.UTDevice.getUtdid(context);
        } catch (Exception e) {
            userId = "-1";
            if (AgooSdk.debug) {
                String tag = AgooSdk.LOG_TAG;
                String log = "stop bind user >>> get utdid fail: " + e.getMessage();
            }
            HashMap<String, String> extra = new HashMap<>();
            extra.put("errMsg", "1000001");
            extra.put("ps_name", ProcessHelper.getInstance().getProcessName());
            extra.put("apfg", AgooSdk.getApFlag() ? "1" : "0");
            AcLog.newEvent("agoo_err").setContent("notify").putParams(extra).commit();
        }
        // Called whatever errCode the app bind reported; the outcome of the user bind arrives
        // later in onBindUser.
        ACCSManager.bindUser(context, userId);

        // Records the errCode of the app bind, not the result of the user bind requested just
        // above.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("ps_name", ProcessHelper.getInstance().getProcessName());
        extra.put("errCode", String.valueOf(errCode));
        extra.put("apfg", AgooSdk.getApFlag() ? "1" : "0");
        AcLog.newEvent("agoo_bnd_app").setContent("notify").putParams(extra).commit();
    }

    @Override
    public final void onBindUser(String userId, int errCode) {
        if (AgooSdk.debug) {
            String tag = AgooSdk.LOG_TAG;
            String log = "ACCS onBindUser userId " + userId + " code " + errCode;
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put("ps_name", ProcessHelper.getInstance().getProcessName());
        // The bound user id is reported under the key deviceId, because onBindApp binds with the
        // device utdid, or -1 when that failed.
        extra.put("deviceId", userId);
        extra.put("errCode", String.valueOf(errCode));
        extra.put("apfg", AgooSdk.getApFlag() ? "1" : "0");
        AcLog.newEvent("agoo_bnd_usr").setContent("notify").putParams(extra).commit();
    }

    @Override
    public final void onSendData(String dataId, int errCode) {
    }

    @Override
    public final String getService(String serviceId) {
        return services.get(serviceId);
    }

    @Override
    public final Map<String, String> getAllServices() {
        return services;
    }

    @Override
    public final void onData(String dataId, String userId, byte[] bytes) {
    }

    @Override
    public final void onUnbindApp(int errCode) {
        if (AgooSdk.debug) {
            String tag = AgooSdk.LOG_TAG;
        }
        // Carries the same fields as the bind events except deviceId; only the event name tells
        // app and user unbinds apart.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("errCode", String.valueOf(errCode));
        extra.put("ps_name", ProcessHelper.getInstance().getProcessName());
        extra.put("apfg", AgooSdk.getApFlag() ? "1" : "0");
        AcLog.newEvent("agoo_ubnd_app").setContent("notify").putParams(extra).commit();
    }

    @Override
    public final void onUnbindUser(int errCode) {
        if (AgooSdk.debug) {
            String tag = AgooSdk.LOG_TAG;
        }
        // Same layout as onUnbindApp, under the event name agoo_ubnd_usr.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("errCode", String.valueOf(errCode));
        extra.put("ps_name", ProcessHelper.getInstance().getProcessName());
        extra.put("apfg", AgooSdk.getApFlag() ? "1" : "0");
        AcLog.newEvent("agoo_ubnd_usr").setContent("notify").putParams(extra).commit();
    }
}
