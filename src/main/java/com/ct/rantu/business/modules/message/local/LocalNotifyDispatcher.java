/*
 * Keeps local notification tasks keyed by type and observers keyed by module name. runTask starts
 * the task registered for a type and gives it an ObserverDispatchResult that forwards any
 * resulting record to the observers listed under its module. Observers are added by writing to the
 * public map directly.
 */
package com.ct.rantu.business.modules.message.local;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本地消息派发器
 */
public final class LocalNotifyDispatcher {


    /**
     * 存放观察者
     **/
    public HashMap<String, ArrayList<LocalMsgObserver>> observers;
    /**
     * 存放本地消息执行任务
     **/
    private SparseArray<LocalNotifyTask> tasks;

    public LocalNotifyDispatcher() {
        observers = new HashMap<>();
        tasks = new SparseArray<>();
    }

    /**
     * 添加本地消息任务
     **/
    public final void registerTask(@LocalNotifyTask.LOCAL_TYPE int type, LocalNotifyTask task) {
        // Registering a second task for the same type replaces the first.
        tasks.put(type, task);
    }

    /**
     * 执行本地消息任务
     **/
    public final void runTask(@LocalNotifyTask.LOCAL_TYPE int type) {
        // An unregistered type does nothing.
        LocalNotifyTask task = tasks.get(type);
        if (task != null) {
            // A new result object is made on each run, but all of them read the same observers
            // map.
            task.execute(new ObserverDispatchResult(this));
        }
    }
}
