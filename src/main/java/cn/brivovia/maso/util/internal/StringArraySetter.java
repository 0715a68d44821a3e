/*
 * Writes a String array into a JSONObject as a JSONArray, while the Bundle direction is refused.
 */
package cn.brivovia.maso.util.internal;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StringArraySetter implements BundleJSONConverter.Setter {

    @Override
    public final void setOnBundle(Bundle bundle, String key, Object value) throws JSONException {
        // Rejects every call, so this setter only moves a String[] value toward JSON.
        throw new IllegalArgumentException("Unexpected type from JSON");
    }

    @Override
    public final void setOnJSON(JSONObject jsonObject, String key, Object value) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        String[] values = (String[]) value;
        int length = values.length;
        // Copies the elements in order; an empty array yields an empty JSONArray, which is still
        // stored under the key.
        for (int i = 0; i < length; i++) {
            String stringValue = values[i];
            jsonArray.put(stringValue);
        }
        jsonObject.put(key, jsonArray);
    }
}
