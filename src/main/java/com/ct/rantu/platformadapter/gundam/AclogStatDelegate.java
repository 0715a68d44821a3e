/*
 * Routes framework stat events by code: fragment-path events are posted to the main thread as a
 * FragmentStackRunnable, perf events are copied into a new AcLog event and committed at once, and
 * every other code is dropped.
 */
package com.ct.rantu.platformadapter.gundam;

import cn.brivovia.genericframework.basic.IStatDelegate;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogEntry;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.ct.rantu.libraries.aclog.FragmentStackRunnable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AclogStatDelegate implements IStatDelegate {
    @Override
    public final void addStat(String eventCode, HashMap<String, String> statKeyValue) {
        if ("ctFragmentPath".equals(eventCode)) {
            ThreadDispatcher.postToMain(new FragmentStackRunnable(statKeyValue));
        } else if ("ctPerf".equals(eventCode)) {
            AcLogEntry event = AcLog.newEvent(eventCode);
            // Each map entry becomes one event parameter, and an empty map still commits an event
            // with no parameters.
            Iterator<Map.Entry<String, String>> it = statKeyValue.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                event.putParam(entry.getKey(), entry.getValue());
            }
            event.commit();
        }
    }

    /**
     * Nothing is buffered here, so there is nothing to flush.
     */
    @Override
    public final void flush() {
    }
}
