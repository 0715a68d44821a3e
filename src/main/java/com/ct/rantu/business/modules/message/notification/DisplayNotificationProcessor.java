/*
 * Posts a system status-bar notification for dynamic game messages. It reports receipt, then
 * builds a NotificationItem with a generated ID, the launcher icon as large icon and the centre's
 * small icon. It adds a content intent that opens LauncherActivity with the message action under
 * url_jump_target, plus a delete intent. Title, summary and ticker are validated before
 * NotificationPoster posts the notification. Both intents carry a bundle from NotificationParams
 * built with statId. Any validation failure throws, and the registry reports it as receive error
 * 2.
 */
package com.ct.rantu.business.modules.message.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.R;
import com.ct.rantu.business.launcher.LauncherActivity;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.notification.pojo.DisplayNotification;
import com.ct.rantu.business.modules.message.stat.MessageStats;
import com.ct.rantu.libraries.notification.core.NotificationCenter;
import com.ct.rantu.libraries.notification.core.NotificationItem;
import com.ct.rantu.libraries.notification.core.NotificationParams;
import com.ct.rantu.libraries.notification.core.NotificationPoster;
import com.ct.rantu.libraries.notification.pending.ActivityPendingIntent;
import com.ct.rantu.libraries.notification.pending.DeletePendingIntent;

import cn.brivovia.genericframework.basic.Framework;

/**
 * 游戏动态推送
 */
@Keep
public class DisplayNotificationProcessor extends AbstractNotificationProcessor<DisplayNotification> {

    @Override
    boolean isSupportType(String type) {
        return "dy_msg_notify".equals(type);
    }

    @Override
    void onProcessing(String type, DisplayNotification message, String statId) {
        // Receipt is reported before any validation, so a message rejected below still counts as
        // received.
        MessageStats.reportNotifyReceive(TextUtils.isEmpty(message.msgType) ? type : message.msgType,
                message.msgId,
                statId);

        NotificationParams params = new NotificationParams(
                "msg_notify",
                statId,
                "int_msg_notfy_dy");

        //  通知弹出栏展示通知
        NotificationCenter.init(Framework.getInstance().getEnvironment().getApplicationContext());

        // This one ID is used for the item, both pending intents and the final post; init just
        // above runs before NotificationCenter.sInstance is read.
        int notificationId = NotificationCenter.idGenerator.getID();

        String action = message.action;
        // Starts from a copy of the params bundle and adds the message action under
        // url_jump_target.
        Bundle targetExtra = new BundleBuilder(params.toBundle())
                .put("url_jump_target", action)
                .bundle;

        NotificationItem notification = new NotificationItem(notificationId);
        notification.builder.setAutoCancel(true);
        Bitmap largeIcon = BitmapFactory.decodeResource(NotificationCenter.sInstance.mContext.getResources(),
                R.mipmap.ic_launcher);
        notification.builder.setLargeIcon(largeIcon);
        int smallIcon = notification.smallIcon = NotificationCenter.getSmallIcon();
        notification.builder.setSmallIcon(smallIcon);
        notification.builder.setContentIntent(new ActivityPendingIntent(LauncherActivity.class, targetExtra,
                notification.notificationId).onSettingPendingIntent());
        notification.tag = ModuleMessageDef.notificationTag;

        // A null title throws IllegalStateException and a whitespace-only title throws
        // IllegalArgumentException; for example, "  " trims to length 0.
        String title = message.title;
        if (title == null) {
            throw new IllegalStateException("Title Must Not Be Null!");
        }
        if (title.trim().length() == 0) {
            throw new IllegalArgumentException("Title Must Not Be Empty!");
        }
        notification.title = title;
        notification.builder.setContentTitle(notification.title);

        String summary = message.summary;
        if (summary == null) {
            throw new IllegalStateException("Message Must Not Be Null!");
        }
        if (summary.trim().length() == 0) {
            throw new IllegalArgumentException("Message Must Not Be Empty!");
        }
        notification.message = summary;
        notification.builder.setContentText(summary);

        // The ticker is the summary again, so these checks repeat the summary checks above.
        String ticker = message.summary;
        if (ticker == null) {
            throw new IllegalStateException("Ticker Must Not Be Null!");
        }
        if (ticker.trim().length() == 0) {
            throw new IllegalArgumentException("Ticker Must Not Be Empty!");
        }
        notification.builder.setTicker(ticker);

        NotificationCompat.Builder builder = notification.builder;
        PendingIntent deleteIntent = new DeletePendingIntent(params.toBundle(), notification.notificationId)
                .onSettingPendingIntent();
        builder.setDeleteIntent(deleteIntent);

        // Checked after the builder is fully configured; a small icon of zero or less aborts
        // before posting.
        if (notification.smallIcon <= 0) {
            throw new IllegalArgumentException("This is required. Notifications with an invalid icon resource will not be shown.");
        }

        // Posts under ModuleMessageDef.notificationTag with the generated ID, passing params
        // along.
        new NotificationPoster(notification.builder, notification.notificationId, notification.tag).post(params);
    }

}
