package com.taobao.accs;

import android.content.Context;

/**
 * Stand-in for the ACCS push SDK's entry point. There is no push channel: binding succeeds at
 * once (code 200) and is reported to the app's receiver as the SDK would; messages reach the app
 * through its TaobaoBaseIntentService (see that class).
 */
public final class ACCSManager {

    public static final int CODE_SUCCESS = 200;

    private static int mode;
    private static String appKey;
    private static IAppReceiver appReceiver;
    private static String userId;

    private ACCSManager() {
    }

    public static void setMode(Context context, int envMode) {
        mode = envMode;
    }

    public static synchronized void bindApp(Context context, String key, String ttid, IAppReceiver receiver) {
        appKey = key;
        appReceiver = receiver;
        receiver.onBindApp(CODE_SUCCESS);
    }

    public static synchronized void bindUser(Context context, String user) {
        userId = user;
        if (appReceiver != null) {
            appReceiver.onBindUser(user, CODE_SUCCESS);
        }
    }

    public static synchronized String getUserId() {
        return userId;
    }
}
