/*
 * Holds the process-wide push setup state. init binds the app to the ACCS channel with
 * AgooAppReceiver as its callback, registers vendor push channels when the device matches, and
 * logs an agoo_int event. The application context it stores is what AgooAppReceiver later reads
 * through getContext, so init must run before the bind callbacks need it. The apFlag set from
 * outside is attached to the status events that the receivers and ErrorReporter send.
 */
package com.ct.rantu.libraries.agoo;

import android.content.Context;
import android.support.annotation.Nullable;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.agoo.adapt.AgooAppReceiver;
import com.ct.rantu.libraries.agoo.notify.BrandChecker;
import com.ct.rantu.platformadapter.setting.ProcessHelper;
import com.taobao.accs.ACCSManager;
import com.taobao.accs.client.AccsConfig;
import com.taobao.accs.utl.ALog;

import java.util.HashMap;

/**
 * agoo sdk
 */
public final class AgooSdk {

    /** 辅助debug */
    public static final boolean debug = StatLog.isDebugEnabled();
    public static String LOG_TAG = "agoo";
    /** agoo初始化标志 */
    private static boolean initialized;
    /** agoo 绑定状态上报时附带的标记 */
    private static boolean apFlag = false;

    public static void setApFlag(boolean isOnCreate) {
        apFlag = isOnCreate;
    }

    public static boolean getApFlag() {
        return apFlag;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static void init(Context context) {
        // Stored before bindApp so that the receiver's onBindApp callback can find a context; the
        // application context is kept rather than the caller's context.
        sContext = context.getApplicationContext();
        ACCSManager.setMode(context, 0);
        ACCSManager.bindApp(context, "YOUR_ACCS_APP_KEY", "rantu", new AgooAppReceiver());
        AccsConfig.setChannelReuse(false);

        if (debug) {
            ALog.setUseTlog(false);
            anet.channel.util.ALog.setUseTlog(false);
        }

        // 针对小米手机拉起push
        if (org.android.agoo.xiaomi.MiPushRegistar.checkDevice(context)) {
            org.android.agoo.xiaomi.MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }

        // 针对华为/荣耀手机注册push
        if (BrandChecker.isHuaweiOrHonor()) {
            org.android.agoo.huawei.HuaWeiRegister.register(context);
        }

        // notify模块startInit事件追踪
        boolean lastState = initialized;
        HashMap<String, String> extra = new HashMap<>();
        extra.put("ps_name", ProcessHelper.getInstance().getProcessName());
        extra.put("last_state", String.valueOf(lastState ? 1 : 0));
        AcLog.newEvent("agoo_int").setContent("notify").putParams(extra).commit();

        initialized = true;
    }

    @Nullable
    public static Context getContext() {
        return sContext;
    }

    private static Context sContext;
}
