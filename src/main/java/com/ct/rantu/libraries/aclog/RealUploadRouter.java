/*
 * Maps a fixed set of seven page names to real-upload values. For a page in that set it commits a
 * pv_real_upload event carrying the mapped value. A single instance is created in InstanceHolder
 * and shared, and its map is filled once in the constructor.
 */
package com.ct.rantu.libraries.aclog;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

import java.util.HashMap;

/**
 * pvRealUpload Router
 */
public final class RealUploadRouter {
    private final HashMap<String, String> uploadUrlMap;

    private RealUploadRouter() {
        uploadUrlMap = new HashMap<>();
        uploadUrlMap.put("sy", "syrealupload");
        uploadUrlMap.put("yxzq", "yxzqrealupload");
        uploadUrlMap.put("fx", "fxrealupload");
        uploadUrlMap.put("ryb", "rybrealupload");
        uploadUrlMap.put("tjb", "tjbrealupload");
        uploadUrlMap.put("xyb", "xybrealupload");
        uploadUrlMap.put("jyd", "jydrealupload");
    }

    public final void reportRealUpload(String pageName) {
        // For example, "fx" sends "fxrealupload", while an empty or unlisted name sends nothing.
        if (!TextUtils.isEmpty(pageName) && uploadUrlMap.containsKey(pageName)) {
            String realUploadUrl = uploadUrlMap.get(pageName);
            AcLog.newEvent("pv_real_upload")
                    .begin()
                    .setValue(realUploadUrl)
                    .commit();
        }
    }

    public static final class InstanceHolder {
        private static final RealUploadRouter INSTANCE = new RealUploadRouter();

        public static RealUploadRouter getInstance() {
            return INSTANCE;
        }
    }
}
