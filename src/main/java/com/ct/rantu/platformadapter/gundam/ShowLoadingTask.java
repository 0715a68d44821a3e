/*
 * Main-thread task posted from onLoadStart for dispatch requests. It builds a loading dialog for
 * the framework's current activity, shows it, and stores it on the listener so the dismiss tasks
 * can close it.
 */
package com.ct.rantu.platformadapter.gundam;

import android.app.Activity;

import cn.brivovia.genericframework.basic.Framework;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.libraries.uikit.loading.LoadingDialogFactory;

final class ShowLoadingTask extends Task {

    final ModuleLoadListener listener;

    ShowLoadingTask(ModuleLoadListener listener, String taskName, TaskType taskType) {
        super(taskName, taskType);
        this.listener = listener;
    }

    @Override
    public final void run() {
        Activity currentActivity = Framework.getInstance().getEnvironment().getCurrentActivity();
        // No dialog is shown when there is no current activity or it is finishing, because a
        // dialog needs a live window. loadingDialog then keeps its previous value.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            listener.loadingDialog = LoadingDialogFactory.createLoadingDialog(currentActivity);
            listener.loadingDialog.dialog.show();
        }
    }

}
