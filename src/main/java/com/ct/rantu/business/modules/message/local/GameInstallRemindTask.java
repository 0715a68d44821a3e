/*
 * Decides whether the game install reminder may start, using a timestamp in the message prefs to
 * limit it to once a day. When allowed, it queues NetworkCheckTask, which continues the chain to
 * InstallRemindListener and finally to the callback; otherwise it reports a failure stat and
 * returns null at once.
 */
package com.ct.rantu.business.modules.message.local;

import android.content.Context;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.data.MessageConfig;
import com.ct.rantu.business.modules.message.stat.MessageStats;

/**
 * 游戏安装提醒
 */
public final class GameInstallRemindTask implements LocalNotifyTask {

    Context mContext;

    public GameInstallRemindTask(Context c) {
        mContext = c;
    }

    @Override
    public final void execute(NotifyTaskResult cb) {
        MessageStats.reportLocalMsgTag(2);
        long lastCheckTimestamp = ModuleMessageDef.getMessagePrefs(mContext).getLong(MessageConfig.PrefKeys.installRemindTimeKey, 0);
        // Runs when no timestamp is stored (default 0) or more than one day has passed;
        // InstallRemindListener writes the timestamp only when it actually builds a notice.
        if (lastCheckTimestamp == 0 || System.currentTimeMillis() - lastCheckTimestamp > MessageConfig.oneDayMillis) {
            // 可触发安装提醒
            ThreadDispatcher.executeTask(new NetworkCheckTask(this, TaskType.OTHER, cb));
        } else {
            // Failure code 2 marks the too-soon exit, so stats can tell it apart from the
            // empty-list and app-running exits later in the chain.
            MessageStats.reportLocalMsgTagFail(2, 2);
            cb.onTaskResult(null);
        }
    }
}
