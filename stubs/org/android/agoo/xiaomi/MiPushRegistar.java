package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;

import com.taobao.accs.utl.ALog;

/**
 * Stand-in for the Agoo SDK's Xiaomi push bridge: the device check is real (by manufacturer);
 * registration is only logged, there being no Xiaomi push service here.
 */
public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static boolean checkDevice(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void register(Context context, String xiaomiAppId, String xiaomiAppKey) {
        ALog.i("MiPushRegistar", "register", "appId", xiaomiAppId);
    }
}
