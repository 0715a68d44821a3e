/*
 * Applies a batch of updated values from the server in a fixed order. Each pair goes into the
 * in-memory cache and, encrypted and Base64-encoded, into preferences. A framework notification
 * and the per-key listener callbacks then announce the change. Finally the check time is saved, so
 * the next request asks only for later changes.
 */
package com.ct.rantu.libraries.dynamicconfig;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.vellatia.commonlibrary.crypto.AesCipher;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

import java.util.HashMap;
import java.util.Map;

public final class ConfigUpdateHandler implements DynamicConfigNet.Callback {

    final ConfigLoader loader;

    public ConfigUpdateHandler(ConfigLoader configLoader) {
        this.loader = configLoader;
    }

    @Override
    public void callback(HashMap<String, String> data, long lastCheckTime) {
        if (data != null) {
            final ConfigStore store = loader.store;
            SharedPreferences.Editor editor = store.preferences.edit();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                // The cache is written before the disk write, so getString returns the new value
                // at once, even before apply() finishes. A null value throws at value.getBytes().
                store.cache.put(key, value);
                editor.putString(key, AesCipher.encryptToBase64(value.getBytes(), AesCipher.KEY));
            }
            editor.apply();

            Bundle bundle = new Bundle();
            // The whole map is sent under "jsonObject"; HashMap is Serializable, which
            // putSerializable requires.
            bundle.putSerializable("jsonObject", data);
            Framework.getInstance().getEnvironment().sendNotification(Notification2.create("base_biz_flex_param_changes", bundle));
            // 通知有键更新
            store.notifier.notifyListeners(data);
            // Saved last and only for a non-null batch; a null batch keeps the old time, so the
            // next check repeats the same window.
            loader.saveLastCheckTime(lastCheckTime);
        }
    }
}
