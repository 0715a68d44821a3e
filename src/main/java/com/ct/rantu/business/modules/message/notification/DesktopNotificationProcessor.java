/*
 * Shows a server-pushed notification as a top-down overlay. onProcessing first checks the user's
 * per-bizType switch and the enable_desktop_notify remote flag, then reports receipt on the local
 * or server channel. It resolves the auto-dismiss delay and builds and binds a
 * TopDownNotificationView. DesktopNotifier then tries to show the view in its primary window and,
 * if that fails, in its fallback window. The shared DesktopNotifier singleton has its layoutParams
 * and usingFallback rewritten on every call, and detail_outshow is logged only when a window
 * accepted the view.
 */
package com.ct.rantu.business.modules.message.notification;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.modules.message.control.NotificationSwitches;
import com.ct.rantu.business.modules.message.local.NotifyHelper;
import com.ct.rantu.business.modules.message.notification.pojo.JsonInsideLaunchNotification;
import com.ct.rantu.business.modules.message.stat.MessageStats;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.notification.desktop.DesktopNotifier;
import com.ct.rantu.libraries.notification.desktop.view.ConfirmClickListener;
import com.ct.rantu.libraries.notification.desktop.view.DismissRunnable;
import com.ct.rantu.libraries.notification.desktop.view.TopDownNotificationView;
import com.alralix.export.NGImageView;

public class DesktopNotificationProcessor extends AbstractNotificationProcessor<JsonInsideLaunchNotification> {
    @Override
    boolean isSupportType(String type) {
        return "cm_desktop_notify".equals(type);
    }

    @Override
    void onProcessing(String type, JsonInsideLaunchNotification notification, String statId) {
        // If either the user switch or the remote flag is off, receive error 5 is recorded and
        // nothing is reported as received or shown.
        if (!NotificationSwitches.isNotificationEnabled(LauncherApplication.getInstance().getApplicationContext(),
                notification.bizType)) {
            if (StatLog.DEBUG) {
                new StringBuilder("user disable desktop notification: ").append(notification.bizType);
            }
            MessageStats.reportReceiveError(5, type);
            return;
        }

        if (!DynamicConfigCenter.getInstance().getBoolean("enable_desktop_notify")) {
            // 没开开关暂时不处理
            MessageStats.reportReceiveError(5, type);
            return;
        }

        //  本地通知，走通知流程
        if (NotifyHelper.isSenderId(notification.senderId)) {
            // 属于CM通知，报本地消息通道
            MessageStats.reportLocalMsgHad(type, statId);
        }
        // 否则，属于服务消息，报服务消息通道
        else {
            // A senderId that NotifyHelper does not recognise counts as a server message.
            MessageStats.reportNotifyReceive(type, "", statId);
        }

        // A positive remote delay overrides the payload's delayTime, and a payload value of 0 then
        // becomes 5000 ms. For example: remote 3000 gives 3000; remote 0 with payload 0 gives
        // 5000; remote 0 with payload 8000 gives 8000.
        long desktopNotifyDelayTime = DynamicConfigCenter.getInstance().getLong("desktop_notify_delay_time");
        if (desktopNotifyDelayTime > 0) {
            notification.delayTime = desktopNotifyDelayTime;
        }
        if (notification.delayTime == 0) {
            notification.delayTime = 5000;
        }

        LauncherApplication application = LauncherApplication.getInstance();
        TopDownNotificationView.Builder builder = new TopDownNotificationView.Builder(application);
        builder.iconUrl = notification.icon;
        builder.mTitle = notification.title;
        builder.summary = notification.summary;
        builder.action = notification.action;
        builder.delayTime = notification.delayTime;
        // builder.statId comes from the payload, while the callback below receives the statId
        // argument of process.
        builder.statId = notification.statId;
        if (notification.ext != null) {
            builder.buttonText = notification.ext.btnText;
        }
        builder.actionCallback = new DesktopNotificationCallback(this, statId);

        // The view and the inflated layout both use the builder's context, which is the
        // application.
        TopDownNotificationView view = new TopDownNotificationView(builder.mContext);
        view.setActionCallback(builder.actionCallback);
        FrameLayout layout = (FrameLayout) LayoutInflater.from(builder.mContext)
                .inflate(R.layout.top_down_notify_layout, view, false);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.tv_title)).setText(builder.mTitle);
        ((TextView) layout.findViewById(R.id.tv_summary)).setText(builder.summary);
        ((NGImageView) layout.findViewById(R.id.iv_icon)).setImageURL(builder.iconUrl);
        // Without buttonText, btn_ok keeps the label defined in the layout.
        if (!TextUtils.isEmpty(builder.buttonText)) {
            ((TextView) layout.findViewById(R.id.btn_ok)).setText(builder.buttonText);
        }
        layout.setOnClickListener(new ConfirmClickListener(builder, view));
        view.setView(layout);
        // Only a positive delay schedules DismissRunnable. A negative payload delayTime passes
        // through the defaults above unchanged and leaves the view without auto-dismiss.
        if (builder.delayTime > 0) {
            view.postDelayed(new DismissRunnable(builder, view), builder.delayTime);
        }

        DesktopNotifier notifier = DesktopNotifier.Holder.getInstance();
        // These parameters are written on the shared notifier before each show: top and
        // horizontally centred, full width, height wrapping the content.
        notifier.layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        notifier.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        notifier.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // When tryShow returns false, the fallback window is tried; usingFallback records which
        // window was used last.
        boolean shown = notifier.getPrimaryWindow().tryShow(view, notifier.layoutParams);
        notifier.usingFallback = false;
        if (!shown) {
            shown = notifier.getFallbackWindow().show(view, notifier.layoutParams);
            notifier.usingFallback = true;
        }
        // The container is made visible whether or not either window showed the view.
        view.container.setVisibility(View.VISIBLE);
        if (shown) {
            AcLog.newEvent("detail_outshow")
                    .setModule("message")
                    .setItemType("msgid")
                    .setItemId(statId)
                    .commit();
        }
    }
}
