/*
 * Abstraction over fetching config changes since a given time; results come back through Callback
 * as a key-value map plus the new check time.
 */
package com.ct.rantu.libraries.dynamicconfig;

import java.util.HashMap;

public interface DynamicConfigNet {

    public interface Callback {
        void callback(HashMap<String, String> data, long lastCheckTime);
    }

    void loadConfig(long lastCheckTime, Callback callback);
}
