/*
 * Wires crash reporting into the app life cycle from one shared instance. onAppStart installs
 * CrashExceptionHandler as the default uncaught-exception handler and initializes the crash SDK.
 * On success it stores this handler and CrashStatListener on CrashClient and registers for
 * activity status. The initialized flag then gates every later callback. Two seconds after start,
 * a MainProcessTask runs main-process handling and then delayed init, while foreground and
 * background changes are forwarded to CrashClient.
 */
package com.ct.rantu.libraries.crash.state;

import android.content.Context;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.libraries.crash.ActivityStatusManager;
import com.ct.rantu.libraries.crash.CrashApiImpl;
import com.ct.rantu.libraries.crash.CrashClient;
import com.ct.rantu.libraries.crash.CrashExceptionHandler;
import com.ct.rantu.libraries.crash.CrashReportHelper;
import com.ct.rantu.libraries.crash.stat.CrashStatListener;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

public final class AppStateHandler implements AppStateListener {

    /**
     * Set only by onAppStart, and true only when SDK init succeeded; while it is false, other
     * callbacks do nothing or report the init failure.
     */
    private boolean initialized = false;
    /**
     * Stops a repeated onAppStart from replacing the saved handler with the one already installed.
     */
    private boolean handlerInstalled = false;

    public static AppStateHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final void onAppIntoForeground() {
        if (initialized) {
            CrashClient.getInstance().setForeground(true);
        }
    }

    @Override
    public final void onAppIntoBackground() {
        if (initialized) {
            CrashClient.getInstance().setForeground(false);
        }
    }

    @Override
    public final void onAppStart(Context mContext) {
        boolean handled = false;
        // Runs exactly once; handled stays false when initCrashSDK fails.
        do {
            CrashClient crashClient = CrashClient.getInstance();
            crashClient.mContext = mContext;

            CrashExceptionHandler handler = CrashExceptionHandler.getInstance();
            // The previous default handler must be read before replacing it; in the other order
            // the handler would capture itself. It is read at the first start only: later the
            // crash SDK's handler, which leads back to this one, is in front. It is installed even
            // if SDK init later fails.
            if (!handlerInstalled) {
                handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                handlerInstalled = true;
            }
            Thread.setDefaultUncaughtExceptionHandler(handler);
            // The API instance is created on the first start and reused by later starts.
            if (crashClient.crashApi == null) {
                crashClient.crashApi = CrashApiImpl.getInstance();
            }

            if (!crashClient.crashApi.initCrashSDK(mContext)) {
                StatLog.log("initCrash error.");
            } else {
                // stateManager is this same singleton, so activity foreground and background
                // events reach onAppIntoForeground and onAppIntoBackground.
                crashClient.stateManager = InstanceHolder.INSTANCE;
                crashClient.statListener = CrashStatListener.getInstance();
                if (ProcessHelper.getInstance().isMainProcess()) {
                    crashClient.crashApi.setMainProcess();
                    // Records that setMainProcess has run, so later callbacks skip calling it
                    // again.
                    crashClient.mainProcessSet = true;
                }
                ActivityStatusManager.getInstance().addListener(crashClient.stateManager);
                handled = true;
            }
        } while (false);
        initialized = handled;

        // Scheduled even when init failed, so that onAppHandleMainProcess can report the failure
        // through onCrashInitFailed.
        ThreadDispatcher.schedule(2000L, new MainProcessTask(this, TaskType.IO, TaskPriority.HIGHER));
    }

    @Override
    public final void onAppHandleMainProcess(Context context) {
        if (initialized) {
            CrashClient client = CrashClient.getInstance();
            // Covers a start where setMainProcess was not called; the main-process check runs
            // again here.
            if (!client.mainProcessSet && ProcessHelper.getInstance().isMainProcess()) {
                client.crashApi.setMainProcess();
                client.mainProcessSet = true;
            }
            // The SDK is told about a new install only on the first launch after an update.
            if (CrashReportHelper.isFirstLaunchAfterUpdate(context)) {
                client.crashApi.onAppNewInstall();
            }
            client.statListener.onCrashHandleInMain();
        } else {
            CrashStatListener.getInstance().onCrashInitFailed();
        }
    }

    @Override
    public final void onAppDelayInitPath() {
        if (initialized) {
            CrashClient.getInstance().crashApi.doDelayInit();
        }
    }

    @Override
    public final void onAppExit() {
        if (initialized) {
            CrashClient client = CrashClient.getInstance();
            // Calls setMainProcess without an isMainProcess check when no earlier step has set the
            // flag, then notifies the SDK of the exit.
            if (!client.mainProcessSet) {
                client.crashApi.setMainProcess();
                client.mainProcessSet = true;
            }
            client.crashApi.onExit();
        }
    }

    private static final class InstanceHolder {
        private static final AppStateHandler INSTANCE = new AppStateHandler();
    }

}
