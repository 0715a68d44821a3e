/*
 * Normal-flow init step, registered for every process, that initialises Agoo and reads whether
 * system notifications are enabled. When that state differs from the stored one, it logs a
 * btn_notifybar event with the old and new values and saves the new one.
 */
package com.ct.rantu.libraries.init;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.libraries.init.initlib.IInitTask;
import com.ct.rantu.libraries.notification.util.permission.NotificationCompat;

import java.util.HashMap;

/**
 * Agoo初始化，通知权限的查询
 */
final class NotificationStatusTask implements IInitTask {
    final NormalInitTaskFlow flow;
    final Context context;

    NotificationStatusTask(NormalInitTaskFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public final void execute() {
        AgooSdk.init(context);

        // Defaults to enabled, so below KitKat no check is made and the state is always reported
        // as 1.
        boolean status = true;
        // From Android N, NotificationManager answers directly; from KitKat up to N, the
        // NotificationCompat helper is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            status = manager.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status = NotificationCompat.isEnabled(context);
        }

        int nowStatus = status ? 1 : 0;

        // 统计上传开关状态
        // -1 means nothing stored yet. It never equals 0 or 1, so the first run always reports,
        // with from = -1.
        int lastSetting = context.getSharedPreferences("app_main", Context.MODE_PRIVATE)
                .getInt("sp_sys_notify_toggle", -1);
        if (lastSetting == -1 || lastSetting != nowStatus) {
            HashMap<String, String> params = new HashMap<String, String>();
            // For example, a user who turned notifications off since the last run produces from=1
            // and to=0.
            params.put("from", String.valueOf(lastSetting));
            params.put("to", String.valueOf(nowStatus));
            AcLog.newEvent("btn_notifybar")
                 .realtime()
                 .withCategory("message")
                 .withParams(params)
                 .commit();

            // The state is saved only on a change, so unchanged runs write nothing.
            context.getSharedPreferences("app_main", Context.MODE_PRIVATE)
                   .edit().putInt("sp_sys_notify_toggle", nowStatus).apply();
        }
    }
}
