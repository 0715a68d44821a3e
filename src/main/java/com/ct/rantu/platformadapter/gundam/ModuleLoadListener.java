/*
 * Receives the framework's module-load callbacks for the listener that init registers. For
 * dispatch requests, it shows a loading dialog when loading starts and hides it when loading
 * finishes. The dialog is always hidden on error, whatever the request type. Each change to the
 * dialog is a task posted to the main thread, and those tasks share the loadingDialog field. Every
 * finished or failed module id is added to FrameworkLauncher's loadedModules or failedModules.
 */
package com.ct.rantu.platformadapter.gundam;

import com.norrirel.uikit.widget.dialog.DialogWrapper;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;

import cn.brivovia.genericframework.module.ILoadModuleListener;
import cn.brivovia.genericframework.module.ModuleInfo;
import cn.brivovia.genericframework.module.request.DispatchRequest;
import cn.brivovia.genericframework.module.request.Request;

final class ModuleLoadListener implements ILoadModuleListener {

    /**
     * Holds the last dialog that ShowLoadingTask created. It is null until a dialog is first
     * shown, and the dismiss tasks only read it.
     */
    public DialogWrapper loadingDialog;

    @Override
    public final void onLoadStart(ModuleInfo moduleInfo, Request request) {

        if (StatLog.DEBUG) {
            new StringBuilder("ModuleLoader start load ").append(moduleInfo.id);
        }

        // Only dispatch requests show the dialog, and other request types load without any visible
        // indicator.
        if (request instanceof DispatchRequest) {
            // 耗时的module 需要显示loading提示
            Task task = new ShowLoadingTask(this,
                    "className:FrameworkLauncher,method:onLoadStart", TaskType.OTHER);
            ThreadDispatcher.postTaskToMain(task);
        }
    }

    @Override
    public final void onLoadFinish(ModuleInfo moduleInfo, Request request) {
        if (StatLog.DEBUG) {
            new StringBuilder("ModuleLoader finish load").append(moduleInfo.id);
        }

        if (request instanceof DispatchRequest) {
            // 关闭 loading提示
            Task task = new DismissLoadingTask(this,
                    "className:FrameworkLauncher,method:onLoadStart", TaskType.OTHER);
            ThreadDispatcher.postTaskToMain(task);
        }
        // Recorded for every finished load, whatever the request type, and on the calling thread
        // rather than through the posted task.
        FrameworkLauncher.loadedModules.add(moduleInfo.id);
    }

    @Override
    public final void onLoadError(ModuleInfo moduleInfo, Request request) {
        if (StatLog.DEBUG) {
            new StringBuilder("ModuleLoader error load").append(moduleInfo.id);
        }
        // 关闭 loading提示
        Task task = new DismissLoadingOnErrorTask(this,
                "className:FrameworkLauncher,method:onLoadStart", TaskType.OTHER);
        ThreadDispatcher.postTaskToMain(task);
        FrameworkLauncher.failedModules.add(moduleInfo.id);
    }
}
