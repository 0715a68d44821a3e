package com.taobao.accs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for the ACCS push SDK's entry point. There is no push channel: binding succeeds at
 * once (code 200) and is reported to the app's receiver as the SDK would; messages reach the app
 * through its TaobaoBaseIntentService (see that class). From binding on, the system's screen unlock
 * starts the app's TaobaoIntentService (named from its package) with the unlock's action.
 */
public final class ACCSManager {

    public static final int CODE_SUCCESS = 200;

    private static IAppReceiver appReceiver;

    private ACCSManager() {
    }

    public static void setMode(Context context, int envMode) {
        // one environment only: nothing to switch
    }

    public static synchronized void bindApp(Context context, String key, String ttid, IAppReceiver receiver) {
        appReceiver = receiver;
        final String service = context.getPackageName() + ".TaobaoIntentService";
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                c.startService(new Intent(intent.getAction()).setClassName(c, service));
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT));
        receiver.onBindApp(CODE_SUCCESS);
    }

    public static synchronized void bindUser(Context context, String user) {
        if (appReceiver != null) {
            appReceiver.onBindUser(user, CODE_SUCCESS);
        }
    }
}
