/*
 * Receives the download list and turns it into at most one install-reminder record. It keeps the
 * entries whose state and pause flag pass the filter, records the reminder time in prefs, and
 * builds a JSON notification from the first candidate, or a grouped one when there are several.
 * The record, or null when nothing qualifies, goes to the callback it was given.
 */
package com.ct.rantu.business.modules.message.local;

import com.alibaba.fastjson.JSON;
import com.ct.rantu.R;
import com.ct.rantu.business.download.listener.GetDownloadListResultListener;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.data.MessageConfig;
import com.ct.rantu.business.modules.message.local.model.LocalMessageRecord;
import com.ct.rantu.business.modules.message.notification.pojo.JsonInsideLaunchNotification;
import com.ct.rantu.business.modules.message.stat.MessageStats;

import java.util.ArrayList;
import java.util.List;

/**
 * 构造待安装的本地消息
 */
final class InstallRemindListener implements GetDownloadListResultListener {

    final GameInstallRemindTask task;
    final LocalNotifyTask.NotifyTaskResult resultCallback;

    InstallRemindListener(GameInstallRemindTask task, LocalNotifyTask.NotifyTaskResult cb) {
        this.task = task;
        resultCallback = cb;
    }

    @Override
    public final void onCall(List<DownloadGameData> list) {
        List<DownloadGameData> candidateList = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            DownloadGameData data;
            for (int i = 0; i < size; i++) {
                data = list.get(i);
                int status = data.gameInfo.downloadState;
                boolean paused = data.gameInfo.paused;
                // An entry qualifies if its state is 20, or if its state is 13 and it is not
                // paused; for example, a state-13 entry that is paused is skipped.
                if (status == 20 ||
                        status == 13 && !paused) {
                    candidateList.add(data);
                }
            }
        }

        // Failure code 3 is the nothing-qualifies exit for the install reminder.
        if (candidateList.isEmpty()) { // 当前场景不符合触发条件
            MessageStats.reportLocalMsgTagFail(2, 3);
            resultCallback.onTaskResult(null);
        } else {
            // The one-day window in GameInstallRemindTask starts only here, so runs that found
            // nothing do not delay the next check.
            ModuleMessageDef.getMessagePrefs(task.mContext).edit().putLong(MessageConfig.PrefKeys.installRemindTimeKey, System.currentTimeMillis()).apply();

            DownloadGameData firstData = candidateList.get(0);
            String title, icon, action;
            if (firstData.gameInfo != null) {
                title = firstData.gameInfo.gameName;
                icon = firstData.gameInfo.gameIcon;
                // The game id is put into the single-game action address.
                action = String.format("http://m.app.example/share?pageType=yxzq&autoInstall=1&gameId=%d", firstData.gameInfo.gameId);
            } else {
                // Empty strings stand in when the first candidate has no game info.
                title = icon = action = "";
            }

            int count = candidateList.size();
            // With 3 candidates, the title becomes the first game's name plus the
            // more_game_notify_title string formatted with 3, and the action switches to the game
            // management address.
            if (count > 1) {
                // 多款游戏时追加标题，并跳转到游戏管理页
                title += task.mContext.getString(R.string.more_game_notify_title, count);
                action = "http://m.app.example/share?pageType=yxgl";
            }

            JsonInsideLaunchNotification notification = new JsonInsideLaunchNotification();
            notification.icon = icon;
            notification.title = title;
            notification.summary = task.mContext.getString(R.string.game_install_remind_notify_summary);
            notification.action = action;
            notification.bizType = "game_biz_install_remind";
            notification.sendTime = System.currentTimeMillis();
            notification.senderId = NotifyHelper.getSenderId();
            // The record wraps the notification: the module decides which observers receive it,
            // and its own bizType sets the delivery kind, which differs from the notification's
            // bizType.
            LocalMessageRecord records = new LocalMessageRecord();
            records.module = "NUC";
            records.bizType = "cm_desktop_notify";
            records.statId = NotifyHelper.buildStatId(records.bizType);
            // The notification travels to observers only as this serialized JSON string.
            records.data = JSON.toJSONString(notification);

            MessageStats.reportLocalMsgCreated(2, records.bizType, records.statId);

            // The same callback passed to GameInstallRemindTask.execute receives the result here,
            // after two asynchronous hops.
            resultCallback.onTaskResult(records);
        }

    }
}
