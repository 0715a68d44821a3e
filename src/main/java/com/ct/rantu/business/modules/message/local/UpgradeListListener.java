/*
 * Receives the installed game list and turns it into at most one upgrade notice. Entries whose UI
 * status is 31 become candidates; if any are found, the three-day timestamp is saved, an
 * InsideLaunchNotification is built from the first candidate (or grouped when there are several),
 * and a serialized record is passed to the callback. If none are found, a failure stat is reported
 * and null is passed on.
 */
package com.ct.rantu.business.modules.message.local;

import com.alibaba.fastjson.JSON;
import com.ct.rantu.R;
import com.ct.rantu.business.download.listener.GetInstallListResultListener;
import com.ct.rantu.business.download.model.pojo.InstallGameData;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.data.MessageConfig;
import com.ct.rantu.business.modules.message.local.model.LocalMessageRecord;
import com.ct.rantu.business.modules.message.notification.pojo.InsideLaunchNotification;
import com.ct.rantu.business.modules.message.stat.MessageStats;

import java.util.ArrayList;
import java.util.List;

final class UpgradeListListener implements GetInstallListResultListener {

    final GameUpgradeNotifyTask task;
    final LocalNotifyTask.NotifyTaskResult resultCallback;

    UpgradeListListener(GameUpgradeNotifyTask task, LocalNotifyTask.NotifyTaskResult cb) {
        this.task = task;
        resultCallback = cb;
    }

    @Override
    public final void onCall(List<InstallGameData> list) {
        List<InstallGameData> candidateList = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            InstallGameData data;
            // 纯本地可更新
            for (int i = 0; i < size; i++) {
                data = list.get(i);
                // Only status 31 counts as an upgrade candidate here.
                if (data.installGameUIData.status == 31) {
                    candidateList.add(data);
                }
            }
        }

        if (candidateList.isEmpty()) { // 当前场景不符合触发条件
            // Failure code 3 is the nothing-qualifies exit for the upgrade notice.
            MessageStats.reportLocalMsgTagFail(1, 3);
            resultCallback.onTaskResult(null);
        } else {
            // Saving the time only here means the three-day wait in GameUpgradeNotifyTask starts
            // after a notice is actually produced.
            ModuleMessageDef.getMessagePrefs(task.mContext).edit().putLong(MessageConfig.PrefKeys.gameUpdateCheckTimeKey, System.currentTimeMillis()).apply();

            InstallGameData firstData = candidateList.get(0);
            String title, icon, action;
            if (firstData.installGameUIData != null) {
                title = firstData.installGameUIData.gameName;
                icon = firstData.installGameUIData.gameIcon;
                // The game id goes into the single-game action address.
                action = String.format("http://m.app.example/share?pageType=yxzq&autoDl=1&gameId=%d", firstData.installGameUIData.gameId);
            } else {
                title = icon = action = "";
            }

            int count = candidateList.size();
            // For example, with 2 candidates the title gets the more_game_notify_title string
            // formatted with 2 appended, and the action points to the game management address
            // instead of one game.
            if (count > 1) {
                // 多款游戏时追加标题，并跳转到游戏管理页
                title += task.mContext.getString(R.string.more_game_notify_title, count);
                action = "http://m.app.example/share?pageType=yxgl";
            }

            InsideLaunchNotification notification = new InsideLaunchNotification();
            notification.icon = icon;
            notification.title = title;
            notification.summary = task.mContext.getString(R.string.game_upgrade_notify_summary);
            notification.bizType = "game_biz_upgrade";
            notification.action = action;
            notification.sendTime = System.currentTimeMillis();
            notification.senderId = NotifyHelper.getSenderId();
            LocalMessageRecord records = new LocalMessageRecord();
            records.module = "NUC";
            // This delivery kind differs from the install reminder's desktop kind, though both use
            // module "NUC".
            records.bizType = "cm_inside_launch";
            records.statId = NotifyHelper.buildStatId(records.bizType);
            records.data = JSON.toJSONString(notification);

            MessageStats.reportLocalMsgCreated(1, records.bizType, records.statId);

            // Goes to the callback given to GameUpgradeNotifyTask.execute, usually an
            // ObserverDispatchResult.
            resultCallback.onTaskResult(records);
        }
    }
}
