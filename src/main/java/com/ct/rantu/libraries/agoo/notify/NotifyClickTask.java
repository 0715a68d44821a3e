/*
 * Runnable that turns a clicked notification's raw body into an Agoo intent, reports the click,
 * and dispatches the message. It lazily creates the delegate's NotifManager and AgooFactory, lets
 * the factory decode the body into a Bundle, and saves the message. It then sends a click report
 * and passes the intent to AgooNotifyDelegate.dispatchIntent.
 */
package com.ct.rantu.libraries.agoo.notify;

import android.content.Intent;
import android.os.Bundle;

import com.taobao.accs.utl.ALog;

import org.android.agoo.control.AgooFactory;
import org.android.agoo.control.NotifManager;

public final class NotifyClickTask implements Runnable {

    final AgooNotifyDelegate delegate;
    final String messageBody;
    final String taskId;

    public NotifyClickTask(AgooNotifyDelegate delegate, String msgBody, String taskId) {
        this.delegate = delegate;
        this.messageBody = msgBody;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        Intent intent = null;
        try {
            // The NotifManager must exist before the factory, because init receives it. These
            // fields live on the shared delegate, so later tasks reuse them.
            if (delegate.agooCallbacks == null) {
                delegate.agooCallbacks = new NotifManager();
            }
            if (delegate.agooFactory == null) {
                delegate.agooFactory = new AgooFactory();
                delegate.agooFactory.init(delegate.context, delegate.agooCallbacks, null);
            }

            // The body is decoded as UTF-8 bytes. An encoding or decoding failure lands in the
            // outer Throwable handler before any intent exists, so nothing is dispatched.
            Bundle bundle = delegate.agooFactory.msgRecevie(messageBody.getBytes("UTF-8"), taskId, null, false);

            intent = new Intent();
            intent.putExtras(bundle);

            // Runs after the intent is built, so if saving fails, the outer handler still
            // dispatches the intent.
            delegate.agooFactory.saveMsg(messageBody.getBytes("UTF-8"), "2");

            // The inner try keeps a failed click report from stopping dispatch.
            try {
                String msgId = intent.getStringExtra("id");
                String source = intent.getStringExtra("message_source");
                String reportStr = intent.getStringExtra("report");

                org.android.agoo.common.MsgDO msg = new org.android.agoo.common.MsgDO();
                msg.msgIds = msgId;
                msg.messageSource = source;
                msg.report = reportStr;
                msg.status = "8";

                // 上报通知点击
                ALog.i("AgooNotifyDelegate", "reportClickNotifyMsg messageId:" + msgId
                    + " source:" + source + " reportStr:" + reportStr + " status:" + msg.status);
                delegate.agooCallbacks.reportNotifyMessage(msg, null);
            } catch (Exception e1) {
                ALog.e("AgooNotifyDelegate", "reportClickNotifyMsg exception: " + e1);
            }
        } catch (Throwable t) {
            // The finally block dispatches even if logging throws. Dispatch is skipped if the
            // failure came before the intent was created.
            try {
                ALog.e("AgooNotifyDelegate", "buildMessage", t);
            } finally {
                if (intent != null) {
                    AgooNotifyDelegate.dispatchIntent(intent);
                }
            }
            // The return prevents a second dispatch by the call below.
            return;
        }
        AgooNotifyDelegate.dispatchIntent(intent);
    }
}
