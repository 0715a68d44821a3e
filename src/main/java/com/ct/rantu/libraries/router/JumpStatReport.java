/*
 * Background task that turns one routing attempt's RouterState into a single analytics event with
 * fifteen fields and then clears the shared state singleton. PageRouter.routeTo creates it after
 * each routing attempt and hands it to the thread dispatcher.
 */
package com.ct.rantu.libraries.router;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;

import java.util.HashMap;

final class JumpStatReport extends Task {
    /**
     * Holds the state object itself, so its fields stay readable here even after recycle drops the
     * singleton.
     */
    final RouterState info;

    JumpStatReport(RouterState info, TaskType taskType) {
        super(taskType);
        this.info = info;
    }

    @Override // com.vellatia.commonlibrary.thread.task.Task
    public final void run() {
        try {
            HashMap<String, String> argMap = new HashMap<>();
            argMap.put("from", this.info.fromSource);
            argMap.put("url", this.info.url);
            argMap.put("pagetype", this.info.pageType);
            argMap.put("fragment", this.info.fragment);
            argMap.put("target", this.info.target);
            argMap.put("conf", this.info.confValue);
            argMap.put("strategy", this.info.strategy);
            argMap.put("pullup", this.info.pullUp);
            // Boolean fields are sent as "true" or "false" text, while string fields that were
            // never set go in as null.
            argMap.put("multiPagetype", String.valueOf(this.info.multiPageType));
            argMap.put("valid", String.valueOf(this.info.valid));
            argMap.put("illegal", String.valueOf(this.info.illegal));
            argMap.put("notConf", String.valueOf(this.info.notConf));
            argMap.put("result", String.valueOf(this.info.result));
            argMap.put("reason", this.info.reason);
            argMap.put("originData", this.info.originData);
            AcLog.newEvent("act_ujump").putAll(argMap).commit();
            // Recycling happens only after a successful commit; if building or sending the event
            // throws, the same state object carries over into the next routeTo.
            RouterState.recycle();
        } catch (Exception e) {
            StatLog.logTag();
        }
    }
}
