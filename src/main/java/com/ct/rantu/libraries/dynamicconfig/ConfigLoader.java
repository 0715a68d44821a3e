/*
 * Supplies configuration values from two sources: a default JSON array bundled in assets and
 * stored AES-encrypted, and a remote check handed off to the injected DynamicConfigNet. The
 * default file is decrypted with AesCipher.KEY and parsed into a key-to-value map. The remote path
 * only forwards the last check time and a callback, so its results reach the caller later through
 * that callback. The store and net are public fields so ConfigUpdateHandler can reach the store
 * and call saveLastCheckTime after applying an update.
 */
package com.ct.rantu.libraries.dynamicconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.vellatia.commonlibrary.crypto.AesCipher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigLoader {

    final private static String TAG = ConfigLoader.class.getSimpleName();

    private static final String DEFAULT_CONFIG_PATH = "dynamic_config" + File.separator + "default_dynamic_config.json";
    public static final String LAST_CHECK_TIME_PATH = "dynamic_config" + File.separator + "last_check_time"; // 存放上次检测时间的文件

    public SharedPreferences preferences;
    public ConfigStore store;
    public DynamicConfigNet net;
    public Context mContext;

    public ConfigLoader(Context context,ConfigStore store, DynamicConfigNet net) {
        this.store = store;
        this.net = net;
        this.mContext = context;
        // Same preferences file name as ConfigStore, so the last-check-time entry shares one file
        // with the encrypted config entries.
        preferences = context.getSharedPreferences("dynamic_config", Context.MODE_PRIVATE);
    }

    /**
     * 从 assets 目录取文本文件
     */
    public static String readAssetText(Context context, String path, String charsetName) {
        // Lines are joined without their line breaks, so a multi-line file comes back as one line.
        // Any IOException, including a missing asset, makes the method return null.
        AssetManager am = context.getAssets();
        String result = null;
        try {
            StringBuilder sb = new StringBuilder();
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            is = am.open(path);
            isr = new InputStreamReader(is, charsetName);
            br = new BufferedReader(isr);
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                sb.append(line);
            }
            br.close();
            isr.close();
            result = sb.toString();
        } catch (IOException ex) {
        }
        return result;
    }

    /**
     * 加载默认的
     */
    public final HashMap<String, String> loadDefaultConfig() {
        InputStream is = null;
        try {
            HashMap<String, String> data = null;
            is = mContext.getAssets().open(DEFAULT_CONFIG_PATH);
            // available() is taken as the full asset length and one read fills the buffer. The
            // bytes are ciphertext, and decryption must succeed before any JSON is parsed.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            byte[] bytes = AesCipher.decrypt(buffer, AesCipher.KEY);
            // A null from decrypt leaves data null. The method therefore returns null both for
            // failed decryption and for any exception while opening, reading or parsing.
            if (bytes != null) {
                // Decoded with the platform default charset.
                final String json = new String(bytes);
                data = parseConfigArray(new JSONArray(json));
            }
            return data;
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return null;

    }

    /**
     * 解析配置的 json 数组
     *
     * @param array 配置的 json 数组
     */
    private static HashMap<String, String> parseConfigArray(JSONArray array) {
        // Each element must be an object with string fields "key" and "value"; a later duplicate
        // key overwrites the earlier one.
        int size = array.length();
        HashMap<String, String> kv = new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            try {
                final JSONObject item = array.getJSONObject(i);
                final String key = item.getString("key");
                final String value = item.getString("value");
                kv.put(key, value);
            } catch (Exception e) {
                // The first malformed element stops parsing: entries before it are kept and
                // entries after it are dropped. For example, with three items where the second
                // lacks "value", the map holds only the first.
                break;
            }
        }
        return kv;
    }

    /**
     * 向服务端检查上次检查时间之后的配置更新
     */
    public final void loadConfig(long lastCheckTime, DynamicConfigNet.Callback callback) {
        // Nothing is returned here; the result arrives later through callback, and lastCheckTime
        // is in epoch milliseconds.
        net.loadConfig(lastCheckTime, callback);
    }

    /**
     * 保存更新检查时间 单位是毫秒
     */
    public final void saveLastCheckTime(long checkTime) {
        // Written asynchronously with apply(). Because this key lives in the same "dynamic_config"
        // file as the config entries, no config key may use this name.
        preferences.edit().putLong("prefs_dynamic_config_last_check_time", checkTime).apply();
    }
}
