/*
 * Handles push broadcasts in the foreground process, letting through only intents with action
 * com.ct.rantu.agoopush and command message. The msg_id, task_id, msg_source and message extras go
 * to AgooMsgProctParser together with a PushRecvCallback that wraps the shared AgooMsgRouter. An
 * AgooException raised during parsing is reported through ErrorReporter with its code instead of
 * escaping onReceive.
 */
package com.ct.rantu.libraries.agoo.adapt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.libraries.agoo.exception.AgooException;
import com.ct.rantu.libraries.agoo.monitor.ErrorReporter;
import com.ct.rantu.libraries.agoo.control.AgooMsgProctParser;
import com.ct.rantu.libraries.agoo.control.AgooMsgRouter;
import com.ct.rantu.libraries.agoo.control.PushRecvCallback;
import com.ct.rantu.libraries.ipc.ProcessType;

/**
 * agoo 消息接收器
 */
public class AgooMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts delivered to any process other than the foreground one are ignored here,
        // which leaves message handling to the foreground process.
        if (intent == null || !ProcessType.getInstance().isForegroundProcess()) {
            return;
        }
        String action = intent.getAction();
        if (!"com.ct.rantu.agoopush".equals(action)) {
            return;
        }
        String cmd = intent.getStringExtra("command");
        if (AgooSdk.debug) {
            String tag = AgooSdk.LOG_TAG;
            String log = "agoo 返回   " + intent.getExtras();
        }

        if (TextUtils.equals(cmd, "message")) {
            if (AgooSdk.debug) {
                final String msg = intent.getStringExtra("message");
                String tag = AgooSdk.LOG_TAG;
                String log = "push, " + "show pid=" + android.os.Process.myPid() + ", " + "recv pm, content:" + msg;
            }
            AgooMsgRouter router = AgooMsgRouter.getInstance();
            // Only AgooException is caught; any other runtime exception from parsing propagates
            // out of onReceive.
            try {
                final PushRecvCallback callback = new PushRecvCallback(router);
                AgooMsgProctParser.parseMessage(intent.getStringExtra("msg_id"), intent.getStringExtra("task_id"), intent.getStringExtra("msg_source"), intent.getStringExtra("message"), callback);
            } catch (AgooException e) {
                ErrorReporter.reportError(e.code, e.getMessage());
            }
        }
    }
}
