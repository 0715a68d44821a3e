/*
 * Handles unread-count command notifications. It validates the payload and checks that the
 * receiver ID matches the logged-in user. It then reloads the message badge only if more than ten
 * seconds have passed since mLastUpdateTime, and reports receipt whether or not the reload
 * happened.
 */
package com.ct.rantu.business.modules.message.notification;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.homepage.badge.MessageBadgeHelper;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.modules.message.notification.pojo.UnreadCmdNotification;
import com.ct.rantu.business.modules.message.stat.MessageStats;

/**
 * 服务器命令通知
 */
@Keep
public class CommandNotificationProcessor extends AbstractNotificationProcessor<UnreadCmdNotification> {
    /**
     * Minimum gap in milliseconds between badge reloads: 10 * 1000 = 10000.
     */
    public static final long INTERVAL = 10 * 1000;

    private long mLastUpdateTime;

    @Override
    boolean isSupportType(String type) {
        return "cm_unread_count".equals(type);
    }

    @Override
    void onProcessing(String type, UnreadCmdNotification cmdInstance, String statId) {
        // A null payload, an empty receiveId or a count of zero or less is reported as receive
        // error 4 and dropped.
        if (cmdInstance == null || TextUtils.isEmpty(cmdInstance.receiveId) || cmdInstance.count <= 0) {
            MessageStats.reportReceiveError(4, type);
            return;
        }

        //  校验是否是当前登录用户的数据
        try {
            // A non-numeric receiveId throws here and is caught below, which drops the message
            // without any report.
            long receiveId = Long.parseLong(cmdInstance.receiveId);
            if (receiveId != RTLogin.getUcid()) {
                return;
            }
        } catch (Exception e) {
            if (StatLog.DEBUG) {
                new StringBuilder("onProcessing Exception: ").append(e.getMessage());
            }
            return;
        }
        if (DEBUG && StatLog.DEBUG) {
            new StringBuilder("onProcessing: ").append(type).append(" \n\t > ").append(cmdInstance.toString());
        }

        // While mLastUpdateTime is 0, the difference is the whole current epoch time, so the
        // reload runs; a notification 4000 ms after a reload on the same instance gives 4000,
        // which is not above 10000, and is skipped.
        if (System.currentTimeMillis() - mLastUpdateTime > INTERVAL) {
            // 更新徽章
            MessageBadgeHelper.resetBadgeAndReload();

            mLastUpdateTime = System.currentTimeMillis();
        } else {
            if (StatLog.DEBUG) {
                new StringBuilder("CommandNotification onProcessing, ignore this notification: ")
                        .append(cmdInstance.toString());
            }
        }

        // When msgType is empty, the notification type is reported in its place.
        MessageStats.reportNotifyReceive(TextUtils.isEmpty(cmdInstance.msgType) ? type : cmdInstance.msgType,
                "",
                statId);
    }
}
