/*
 * Dispatches incoming notifications by type. A static map links each type string to a processor
 * class, and process creates a fresh processor for every call and hands it the data. Unknown types
 * are reported as receive error 3. Any exception while creating or running the processor is
 * reported as receive error 2, with the exception message in place of the type.
 */
package com.ct.rantu.business.modules.message.notification;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.message.stat.MessageStats;

import java.util.HashMap;
import java.util.Map;

public final class NotificationProcessorRegistry {

    /**
     * Filled once in the static block and only read afterwards; each type maps to one class, and
     * each class's isSupportType accepts that same string.
     */
    private static final Map<String, Class<? extends INotificationProcessor>> processorMap;

    static {
        // 组 map
        processorMap = new HashMap<>();
        // 添加解析处理器
        processorMap.put("dy_msg_notify", DisplayNotificationProcessor.class);
        processorMap.put("cm_unread_count", CommandNotificationProcessor.class);
        processorMap.put("cm_inside_launch", InsideLaunchNotificationProcessor.class);
        processorMap.put("cm_start_heart", HeartBeatNotificationProcessor.class);
        processorMap.put("cm_desktop_notify", DesktopNotificationProcessor.class);
    }

    public static void process(String type, String data, String statId) {
        Class<? extends INotificationProcessor> processorClass = processorMap.get(type);

        if (processorClass == null) {
            MessageStats.reportReceiveError(3, type);
            return;
        }
        try {
            // newInstance needs an accessible no-argument constructor, and a new instance per call
            // means no instance field carries over between notifications.
            INotificationProcessor instance = processorClass.newInstance();
            instance.process(type, data, statId);
        } catch (Exception e) {
            boolean debug = StatLog.DEBUG;
            // A message-less exception, such as a NullPointerException, reports a null detail
            // here.
            MessageStats.reportReceiveError(2, e.getMessage());
        }

    }

}
