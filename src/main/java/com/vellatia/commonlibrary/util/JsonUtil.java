/*
 * Lenient org.json helpers that return null, a default or -1 instead of throwing on missing,
 * malformed or mistyped data.
 */
package com.vellatia.commonlibrary.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    /**
     * 将字符串转换成json object对象
     */
    public static JSONObject parseObject(String source) {
        JSONObject retVal = null;

        try {
            // Null or empty text returns null without parsing; malformed JSON also returns null.
            if (!TextUtils.isEmpty(source)) {
                retVal = new JSONObject(source);
            }
        }
        catch (JSONException e) {
        }

        return retVal;
    }

    /**
     * 将字符串转换成json array对象
     */
    public static JSONArray parseArray(String source) {
        JSONArray retVal = null;

        try {
            // Same rules as parseObject: null for empty or malformed text.
            if (!TextUtils.isEmpty(source)) {
                retVal = new JSONArray(source);
            }
        }
        catch (JSONException e) {
        }

        return retVal;
    }

    /**
     * 从json对象中获取某个字段的值
     */
    public static String getStringOr(JSONObject jsonObject, String field, String defaultVal) {
        String retVal = defaultVal;

        try {
            // defaultVal is returned when the object is null or lacks the field; a present key is
            // read with getString.
            if (jsonObject != null && jsonObject.has(field)) {
                retVal = jsonObject.getString(field);
            }
        }
        catch (JSONException e) {
            //nothing
        }

        return retVal;
    }

    /**
     * 获取json array对象中某个值
     */
    public static String getStringAt(JSONArray ja, int index) {
        String val = null;

        try {
            if (ja != null) {
                // A null array or a JSONException from getString, e.g. an index outside the array,
                // yields null.
                val = ja.getString(index);
            }
        }
        catch (JSONException e) {
            //nothing
        }

        return val;
    }

    public static int getIntOr(JSONObject jsonObject, String field) {
        // -1 stands for missing or unconvertible, so a stored -1 cannot be told apart; getInt also
        // converts numeric strings, so {"n":"12"} gives 12.
        int resp = -1;

        try {
            if (jsonObject != null && jsonObject.has(field)) {
                resp = jsonObject.getInt(field);
            }
        } catch (Exception e) {
            //nothing
        }

        return resp;
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String field) {
        JSONArray resp = null;

        try {
            // Returns null when the field is absent or holds something other than an array.
            if (jsonObject != null && jsonObject.has(field)) {
                resp = jsonObject.getJSONArray(field);
            }
        } catch (Exception e) {
            //nothing
        }

        return resp;
    }
}
