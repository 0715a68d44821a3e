/*
 * An IO task, scheduled by AppStateHandler.onAppStart with higher priority. It runs its owner's
 * main-process handling and then the delayed SDK init, using the application instance as context.
 */
package com.ct.rantu.libraries.crash.state;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.launcher.LauncherApplication;

final class MainProcessTask extends Task {
    final AppStateHandler owner;

    MainProcessTask(AppStateHandler owner, TaskType taskType, TaskPriority priority) {
        super(taskType, priority);
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Main-process handling, including the new-install notice and the crashinit stat, runs
        // before doDelayInit.
        owner.onAppHandleMainProcess(LauncherApplication.getInstance());
        owner.onAppDelayInitPath();
    }
}
