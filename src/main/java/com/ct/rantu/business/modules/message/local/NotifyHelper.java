/*
 * Static helpers shared by the local notification builders: a fixed sender id stamped on each
 * notification, a check for that id, and statId strings built from the bizType and the current
 * time.
 */
package com.ct.rantu.business.modules.message.local;

/**
 * 本地消息处理器
 */
public final class NotifyHelper {

    /**
     * Both listeners write this value into notifications, and isSenderId compares against it.
     */
    private static long senderId = -1001;

    public static long getSenderId() {
        return senderId;
    }

    public static String buildStatId(String bizType) {
        // For example, bizType "cm_inside_launch" at time 1700 gives
        // "NUC_LOC_cm_inside_launch_1700"; two calls in the same millisecond give the same id.
        return "NUC_LOC_" + bizType + "_" + System.currentTimeMillis();
    }

    public static boolean isSenderId(long senderId) {
        return senderId == NotifyHelper.senderId;
    }

}
