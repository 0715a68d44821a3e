/*
 * Sends a timing stat as an AcLog "pg_load_t" event in the "tech_android" category. It first
 * writes pos, type and, for native timers with non-empty extras, extras into the caller's map.
 */
package com.ct.rantu.libraries.stat;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

import java.util.Map;

/**
 * 使用AcLog打埋点的类。
 */
final class AclogStatLogger implements StatLogger {

    @Override
    public final void logTimingStat(String pos, String type, Map<String, String> values, String extras) {
        // A null map sends nothing, and extras are dropped for any type other than native.
        if (values != null) {
            values.put("pos", pos);
            values.put("type", type);
            if (!TextUtils.isEmpty(extras) && TimingStat.typeNative.equals(type)) {
                values.put("extras", extras);
            }
            AcLog.newEvent("pg_load_t")
                    .category("tech_android")
                    .putAll(values)
                    .commit();
        }
    }
}
