/*
 * Sends one heartbeat request synchronously when the observable is subscribed. The request
 * identifies the device by its UTDID, with the cm_start_heart command, receive type 2 and platform
 * 2. It never emits to or completes the subscriber, and every Throwable, including network
 * failure, is caught and ignored.
 */
package com.ct.rantu.business.modules.message.notification;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.modules.message.data.api.model.noah_msg_center.msg.HeartBeatRequest;
import com.ct.rantu.business.modules.message.data.api.model.noah_msg_center.msg.HeartBeatResponse;
import com.ct.rantu.business.modules.message.data.api.service.noah_msg_center.MsgServiceHolder;

import rx.Observable;

final class HeartBeatSubscriber implements Observable.OnSubscribe {
    @Override
    public final void call(Object subscriber) {
        try {
            String utdid = com.ta.utdid2.device.UTDevice.getUtdid(LauncherApplication.getInstance());
            boolean debug = StatLog.DEBUG;

            HeartBeatRequest request = new HeartBeatRequest();
            request.data.cmd = "cm_start_heart";
            request.data.receiveId = utdid;
            request.data.receiveType = 2;
            request.data.platform = 2;

            // The cast assumes the service returns an NGExecutorCall; a different call type throws
            // ClassCastException, which the catch below swallows.
            NGExecutorCall<HeartBeatResponse> call =
                    (NGExecutorCall<HeartBeatResponse>) MsgServiceHolder.INSTANCE.msgService.heartBeat(request);
            // The call is forced to the network and run synchronously; because it blocks,
            // startHeartBeat subscribes on the io scheduler.
            call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
            call.setRequestMode(0);
            call.executeSync();

        } catch (Throwable throwable) {
            /**
             * 忽略全部异常
             */
            boolean debug = StatLog.DEBUG;
        }
    }
}
