/*
 * Measures heartbeat round-trip time. startHeartBeat stamps the static sLastHeartBeatTime and
 * sends the request on the io scheduler through HeartBeatSubscriber. When the cm_start_heart
 * notification arrives, onProcessing logs the elapsed milliseconds and clears the stamp. The
 * static field is the only link between the two, because the registry creates a fresh instance for
 * each notification.
 */
package com.ct.rantu.business.modules.message.notification;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.business.modules.message.notification.pojo.NotificationBase;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

import java.util.HashMap;

import rx.Observable;

public class HeartBeatNotificationProcessor extends AbstractNotificationProcessor<NotificationBase> {

    private static long sLastHeartBeatTime = 0;

    @Override
    boolean isSupportType(String type) {
        return "cm_start_heart".equals(type);
    }

    @Override
    void onProcessing(String type, NotificationBase hbInstance, String statId) {
        // A zero stamp means no heartbeat is outstanding, so a reply with no prior send, or a
        // second reply to the same send, logs nothing.
        if (sLastHeartBeatTime > 0) {
            long spendTime = System.currentTimeMillis() - sLastHeartBeatTime;

            HashMap<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("time", String.valueOf(spendTime));

            // Committed immediately. For example, sent at 1000 and received at 1350 logs time 350.
            AcLog.newEvent("msg_notifyreceive")
                    .setModule("message")
                    .setItemType("statId")
                    .setItemId(statId)
                    .putAll(map)
                    .commitNow();
            sLastHeartBeatTime = 0;
        }
    }

    public static void startHeartBeat() {

        // The remote flag is a close switch, so heartbeats run unless close_request_client_heart
        // is true.
        boolean enable = !DynamicConfigCenter.getInstance().getBoolean("close_request_client_heart");
        if (enable) {
            sLastHeartBeatTime = System.currentTimeMillis();

            Observable.create(new HeartBeatSubscriber())
                    .subscribeOn(SchedulerProviderImpl.getInstance().io())
                    .subscribe();
        }

    }

}
