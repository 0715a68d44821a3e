/*
 * Result callback made by LocalNotifyDispatcher for each run. A non-null record is sent to every
 * observer registered under the record's module name, in list order; null results and modules with
 * no observers are dropped without error.
 */
package com.ct.rantu.business.modules.message.local;

import com.ct.rantu.business.modules.message.local.model.LocalMessageRecord;

import java.util.ArrayList;

/**
 * 观察者的接受任务执行结果的实现
 */

final class ObserverDispatchResult implements LocalNotifyTask.NotifyTaskResult {

    final LocalNotifyDispatcher dispatcher;

    ObserverDispatchResult(LocalNotifyDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onTaskResult(LocalMessageRecord message) {
        if (message != null) {
            // The lookup uses the record's module, so records from both listeners ("NUC") reach
            // the same observers.
            ArrayList<LocalMsgObserver> list = dispatcher.observers.get(message.module);
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    list.get(i).onLocalMessage(message.bizType, message.data, message.statId);
                }
            }
        }
    }
}
