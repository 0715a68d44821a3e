package org.android.agoo.huawei;

import android.content.Context;

import com.taobao.accs.utl.ALog;

/**
 * Stand-in for the Agoo SDK's Huawei push bridge; there is no Huawei push service here, so
 * registering is only logged.
 */
public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        ALog.i("HuaWeiRegister", "register", "package", context.getPackageName());
    }
}
