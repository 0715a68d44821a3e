/*
 * Task that calls QuitHelper.onDestroyed when run; QuitHelper.quit posts it to the main thread as
 * a UI task, so teardown happens there.
 */
package com.ct.rantu.business.launcher;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;

final class DestroyTask extends Task {

    DestroyTask(String name, TaskType ui) {
        super(name, ui);
    }

    @Override
    public final void run() {
        QuitHelper.onDestroyed();
    }
}
