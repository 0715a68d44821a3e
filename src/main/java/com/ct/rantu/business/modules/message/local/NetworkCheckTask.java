/*
 * Second step of the install reminder, run as a Task on a thread from ThreadDispatcher. It skips
 * the reminder when the package is already running and otherwise asks DownloadMessenger for the
 * download list, passing the original task and callback on to InstallRemindListener.
 */
package com.ct.rantu.business.modules.message.local;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.modules.message.stat.MessageStats;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

/**
 * 应用是否在前台的检查
 */

final class NetworkCheckTask extends Task {

    final GameInstallRemindTask task;
    final LocalNotifyTask.NotifyTaskResult resultCallback;

    NetworkCheckTask(GameInstallRemindTask task, TaskType type, LocalNotifyTask.NotifyTaskResult cb) {
        super(type);
        this.task = task;
        this.resultCallback = cb;
    }

    @Override
    public final void run() {
        // The singleton is fetched before isPackageRunning is called, even though that call is
        // static.
        ProcessHelper.getInstance();
        // Failure code 4 marks the app-running exit; no download query is made on this branch.
        if (ProcessHelper.isPackageRunning(task.mContext)) {
            MessageStats.reportLocalMsgTagFail(2, 4);
            // 应用打开则不提示安装
        } else {
            // 去请求下载列表页
            DownloadMessenger.queryDownloadGameList(new InstallRemindListener(task, resultCallback));
        }
    }
}
