/*
 * Shows a server notification as an in-app alert over the current activity. onProcessing checks
 * the user's per-bizType switch, reports receipt on the local or server channel, and builds an
 * AlertHolder. The holder is a background-image card when ext.showType is 1 and an icon alert
 * otherwise. Text is styled by whether a title exists, duration and click handling are set, and
 * the holder joins the static AlertQueue.pending list unless close_client_alert is on. handleBiz
 * and the detail_inshow event then run even when the remote flag suppressed the alert. With no
 * foreground activity, receive error 4 is reported instead.
 */
package com.ct.rantu.business.modules.message.notification;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.alerter.Alert;
import com.norrirel.uikit.widget.alerter.AlertHolder;
import com.norrirel.uikit.widget.alerter.AlertQueue;
import com.norrirel.uikit.widget.alerter.QueueNextListener;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.modules.appreciate.AppreciateAlertView;
import com.ct.rantu.business.modules.message.control.NotificationSwitches;
import com.ct.rantu.business.modules.message.local.NotifyHelper;
import com.ct.rantu.business.modules.message.notification.pojo.InsideLaunchNotification;
import com.ct.rantu.business.modules.message.stat.MessageStats;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.alralix.export.DisplayOptions;
import com.alralix.export.RoundedBitmapDisplayer;

/**
 * 游戏内部通知
 */
@Keep
public class InsideLaunchNotificationProcessor extends AbstractNotificationProcessor<InsideLaunchNotification> {

    /**
     * ext.showType value that selects the background-image card style.
     */
    private static final int SHOW_TYPE_DISCERN_GAME = 1;
    /**
     * Display time in milliseconds used when the payload's delayTime is not positive: 5 * 1000 =
     * 5000.
     */
    private static final int DEFAULT_SHOW_DURATION_TIME = 5 * 1000;

    @Override
    boolean isSupportType(String type) {
        return "cm_inside_launch".equals(type);
    }

    @Override
    void onProcessing(String type, InsideLaunchNotification insideLaunchInfo, String statId) {
        Context context = LauncherApplication.getInstance().getApplicationContext();

        // A disabled switch reports error 5 and returns before any receipt is reported.
        if (!NotificationSwitches.isNotificationEnabled(context, insideLaunchInfo.bizType)) {
            if (StatLog.DEBUG) {
                new StringBuilder("user disable inside notification: ").append(insideLaunchInfo.bizType);
            }
            MessageStats.reportReceiveError(5, type);
            return;
        }

        //  本地通知，走通知流程
        if (NotifyHelper.isSenderId(insideLaunchInfo.senderId)) {
            // 属于CM通知，报本地消息通道
            MessageStats.reportLocalMsgHad(type, statId);
        }
        // 否则，属于服务消息，报服务消息通道
        else {
            MessageStats.reportNotifyReceive(type, "", statId);
        }

        // The alert is attached to this activity; the application context above is used only for
        // the switch check and the colours.
        Activity activity = Framework.getInstance().getEnvironment().getCurrentActivity();

        if (activity != null) {
            AlertHolder notificationAlert;

            // A missing ext, or any showType other than 1, falls through to the icon alert.
            if (insideLaunchInfo.ext != null && SHOW_TYPE_DISCERN_GAME == insideLaunchInfo.ext.showType) {
                // 创建一个带背景图的弹层
                int defaultPadding = ViewUtils.dpToPx(activity, 8.0F);
                DisplayOptions.Builder optionsBuilder = new DisplayOptions.Builder();
                optionsBuilder.displayer = new RoundedBitmapDisplayer(0, defaultPadding, defaultPadding, 0);
                DisplayOptions options = optionsBuilder.build();
                // holder.alert can be null, so each use of it below is guarded, while the holder's
                // own setters are called directly.
                notificationAlert = AlertHolder.create(activity, new AppreciateAlertView());
                // 不需要图标
                if (notificationAlert.alert != null) {
                    Alert alert = notificationAlert.alert;
                    if (alert.iconView != null) {
                        alert.iconView.setVisibility(View.GONE);
                    }
                }
                // 设置背景图
                String backgroundImgUrl = insideLaunchInfo.icon;
                // In this style the payload's icon URL is used as the background image, drawn with
                // the rounded displayer built above.
                if (notificationAlert.alert != null) {
                    notificationAlert.alert.setBackgroundImageURL(backgroundImgUrl, options);
                }
            } else {
                // Default style: created with no custom view, and the same icon URL is set as the
                // alert icon.
                notificationAlert = AlertHolder.create(activity, null);

                // 设置图标
                String iconUrl = insideLaunchInfo.icon;
                if (notificationAlert.alert != null) {
                    notificationAlert.alert.setIcon(iconUrl);
                }
            }

            // 如果有标题，则显示一个小标题
            if (!TextUtils.isEmpty(insideLaunchInfo.title)) {

                String title = insideLaunchInfo.title;
                if (notificationAlert.alert != null) {
                    notificationAlert.alert.setTitle(title);
                }

                // With a title, the text is limited to one line at size 12 in text_3rd; the else
                // branch allows two lines at size 14 in text_2nd.
                notificationAlert.setMaxLines(1);
                notificationAlert.setTextSize(12.0F);
                notificationAlert.setTextColor(ContextCompat.getColor(context, R.color.text_3rd));
            }
            // 否则显示两行文案
            else {

                notificationAlert.setMaxLines(2);
                notificationAlert.setTextSize(14.0F);
                notificationAlert.setTextColor(ContextCompat.getColor(context, R.color.text_2nd));
            }

            // 设置文案
            if (!TextUtils.isEmpty(insideLaunchInfo.summary)) {
                String summary = insideLaunchInfo.summary;
                if (notificationAlert.alert != null) {
                    notificationAlert.alert.setSummary(summary);
                }
            }

            // 设置显示时长，默认 5 秒
            long displayDuration = insideLaunchInfo.delayTime > 0 ? insideLaunchInfo.delayTime : DEFAULT_SHOW_DURATION_TIME;
            // For example, delayTime 3000 shows the alert for 3000 ms, while 0 or a negative value
            // falls back to 5000.
            if (notificationAlert.alert != null) {
                notificationAlert.alert.setDuration(displayDuration);
            }

            // 点击事件
            View.OnClickListener action = new InsideLaunchClickListener(this, insideLaunchInfo, statId);
            if (notificationAlert.alert != null) {
                notificationAlert.alert.setOnClickListener(action);
            }

            // This remote flag only stops queuing and showing; handleBiz and detail_inshow below
            // still run.
            if (!DynamicConfigCenter.getInstance().getBoolean("close_client_alert")) {
                AlertQueue queue = AlertQueue.getInstance();
                QueueNextListener listener = new QueueNextListener(queue);
                if (notificationAlert.alert != null) {
                    notificationAlert.alert.setOnNextListener(listener);
                }

                // The alert is shown at once only when nothing is pending. Otherwise it is just
                // appended; for example, an alert arriving while another is pending is queued here
                // but not shown.
                if (AlertQueue.pending.isEmpty()) {
                    AlertQueue.pending.add(notificationAlert);
                    notificationAlert.show();
                } else {
                    AlertQueue.pending.add(notificationAlert);
                }
            }

            handleBiz(insideLaunchInfo.bizType);

            AcLog.newEvent("detail_inshow")
                    .put("biztype", insideLaunchInfo.bizType)
                    .setItemType("statId")
                    .setItemId(statId)
                    .commit();
        } else {
            /**
             * 没有获取到前台 Activity
             */
            MessageStats.reportReceiveError(4, type);
        }
    }

    /**
     * Maps a bizType to a side effect: game_biz_appreciate_recall sends an empty
     * notification_appreciate_recall framework notification, and other values do nothing. A null
     * bizType throws NullPointerException from the string switch, which the registry reports as
     * error 2.
     */
    private void handleBiz(String bizType) {
        switch (bizType) {
            case "game_biz_appreciate_recall":
                Notification2 notification = Notification2.createEmpty("notification_appreciate_recall");
                Framework.getInstance().getEnvironment().sendNotification(notification);
                break;
            default:
                break;
        }
    }
}
