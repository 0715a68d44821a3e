/*
 * Builds and launches the app's init tree and tracks when its key part is done. startInitFlows
 * nests the key flow and the normal flow under one root flow and queues the root on
 * ThreadDispatcher. When the key flow finishes, CallbackFlushListener sets initialized and runs
 * the callbacks that runWhenInitialized queued meanwhile.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.libraries.init.initlib.ICallback;
import com.ct.rantu.libraries.init.initlib.IProcessSelector;

import java.util.ArrayList;
import java.util.List;

public final class InitManager {
    /**
     * Callbacks waiting for the key flow; CallbackFlushListener runs them and then clears the
     * list.
     */
    static List<ICallback> pendingCallbacks;
    /**
     * Written only by CallbackFlushListener; volatile, so runWhenInitialized on another thread
     * sees the change.
     */
    static volatile boolean initialized;

    public static IProcessSelector mainProcessSelector;
    public static IProcessSelector allProcessSelector;

    static {
        InitManager.mainProcessSelector = new MainProcessSelector();
        InitManager.allProcessSelector = new AllProcessSelector();
        InitManager.pendingCallbacks = new ArrayList<ICallback>();
        InitManager.initialized = false;
    }

    public static void startInitFlows(Context context) {
        RootInitTaskFlow keyFlow = new KeyInitTaskFlow(context);
        // Only the key flow gets a finish listener, so initialized does not wait for the normal
        // flow.
        keyFlow.setOnFinishedListener(new CallbackFlushListener());

        NormalInitTaskFlow normalFlow = new NormalInitTaskFlow(context);

        RootInitTaskFlow initFlow = new RootInitTaskFlow("initTaskFlow");
        initFlow.addTask("keyTaskFlow", keyFlow, allProcessSelector);
        initFlow.addTask("normalInitTaskFlow", normalFlow, allProcessSelector);

        ThreadDispatcher.executeTask(new InitFlowTask(TaskType.OTHER, TaskPriority.HIGHER, initFlow));
    }

    @Deprecated
    public static void runWhenInitialized(ICallback callback) {
        if (initialized) {
            callback.onCall();
        } else {
            pendingCallbacks.add(callback);
        }
    }
}
