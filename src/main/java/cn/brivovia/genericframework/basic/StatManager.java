package cn.brivovia.genericframework.basic;

import java.util.HashMap;
import java.util.Map;

/** The framework's stat service: hands each event to the delegate that the app sets. */
public final class StatManager {
    public IStatDelegate statDelegate;

    public final void addStat(String eventCode, Map<String, String> statKeyValue) {
        if (statDelegate != null) {
            statDelegate.addStat(eventCode, new HashMap<String, String>(statKeyValue));
        }
    }
}
