/*
 * Runs the app's exit in two steps. quit finishes the given activity, persists log data, marks
 * quitting and posts DestroyTask to the main thread. That task calls onDestroyed, which shuts down
 * the thread pool and app state, destroys the framework modules, unregisters the flash-build
 * receiver, releases SVG resources and then kills the process. A flag guarded by a lock makes the
 * teardown run at most once, however often onDestroyed is called.
 */
package com.ct.rantu.business.launcher;

import android.app.Activity;
import android.content.Context;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.module.IModuleEntry;
import cn.brivovia.genericframework.module.ModuleManager;
import cn.elravo.svg.SVGHelper;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.libraries.crash.state.AppStateHandler;

public final class QuitHelper {

    /**
     * Time of the most recent quit call, in milliseconds.
     */
    static long quitTime;
    public static boolean quitting = false;
    private static final Object lock = new Object();
    /**
     * Guarded by lock; once it is true, any later onDestroyed call returns at once.
     */
    private static boolean destroyed = false;

    public static void quit(Activity activity) {
        quitTime = System.currentTimeMillis();
        activity.finish();

        // 持久化日志数据
        AcLog.triggerPersist();

        // 标记正在退出
        quitting = true;

        // 在主线程执行销毁
        ThreadDispatcher.postTaskToMain(new DestroyTask("QuitHelper[callonDestryed]", TaskType.UI));
    }

    public static void onDestroyed()
    {
        // Only the check-and-set is under the lock; the teardown itself runs outside it, but only
        // for the first caller.
        synchronized (lock) {
            if (destroyed)
                return;
            destroyed = true;
        }
        //关闭线程池
        ThreadDispatcher.shutdown();
        AppStateHandler.getInstance().onAppExit();

        //释放framework相关的资源
        Framework framework = Framework.getInstance();
        if (framework.moduleManager != null) {
            ModuleManager moduleManager = framework.moduleManager;
            // Each non-null module entry is destroyed before the map is cleared; null entries are
            // skipped.
            for (IModuleEntry entry : moduleManager.entries.values()) {
                if (entry != null) {
                    entry.destroy();
                }
            }
            moduleManager.entries.clear();
        }
        Context applicationContext = framework.getEnvironment().getApplicationContext();
        if (framework.flashbuildReceiver != null) {
            applicationContext.unregisterReceiver(framework.flashbuildReceiver);
        }

        quitting = false;
        // 销毁
        SVGHelper.destroy();

        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
