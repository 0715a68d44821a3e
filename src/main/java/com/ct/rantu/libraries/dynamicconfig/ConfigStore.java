/*
 * Holds the shared config state: an in-memory cache of decrypted values, the "dynamic_config"
 * preferences where each value is kept encrypted as Base64, and the notifier that update code
 * reaches through this object.
 */
package com.ct.rantu.libraries.dynamicconfig;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class ConfigStore {

    public HashMap<String, String> cache = new HashMap<>();
    SharedPreferences preferences;
    ConfigNotifier notifier; // 监听
    public ConfigStore(Context context, ConfigNotifier notifier) {
        this.notifier = notifier;
        preferences = context.getSharedPreferences(
                "dynamic_config",
                Context.MODE_PRIVATE
        );
    }
}
