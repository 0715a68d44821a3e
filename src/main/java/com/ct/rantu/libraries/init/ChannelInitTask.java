/*
 * Normal-flow init step that acts only when ProcessType reports type 3. It registers a
 * LocalMsgReceiver for USER_PRESENT with the local broadcast manager and, if the
 * client_channel_timer_report_sw switch is on, starts a heartbeat handler thread.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ct.rantu.business.modules.message.LocalMsgReceiver;
import com.ct.rantu.libraries.agoo.monitor.HeartbeatHandler;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.init.initlib.IInitTask;
import com.ct.rantu.libraries.ipc.ProcessType;

final class ChannelInitTask implements IInitTask {
    final NormalInitTaskFlow flow;
    final Context context;

    ChannelInitTask(NormalInitTaskFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public final void execute() {
        if (ProcessType.getInstance().processType == 3) {
            LocalBroadcastManager.getInstance(this.context).registerReceiver(new LocalMsgReceiver(), new IntentFilter("android.intent.action.USER_PRESENT"));

            DynamicConfigCenter configCenter = DynamicConfigCenter.getInstance();
            if (configCenter.getBoolean("client_channel_timer_report_sw")) {
                HeartbeatHandler heart = new HeartbeatHandler(this.context);
                // The thread is started and its looper read only when the handler had no thread at
                // this point; getLooper blocks until the started thread has prepared its looper.
                if (heart.handlerThread == null) {
                    synchronized (heart) {
                        if (heart.handlerThread == null) {
                            heart.handlerThread = new HandlerThread("ClientHeartHandler", android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        }

                    }

                    heart.handlerThread.start();
                    Looper looper = heart.handlerThread.getLooper();
                    // The handler takes the heartbeat object as its callback, so message 10001 is
                    // handled by HeartbeatHandler on the background thread.
                    heart.mHandler = new Handler(looper, heart);
                    heart.mHandler.sendEmptyMessage(10001);
                }
            }
        }
    }
}
