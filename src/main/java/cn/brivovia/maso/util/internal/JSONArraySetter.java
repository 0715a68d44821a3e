/*
 * Converts one JSON array value into a Bundle string list for BundleJSONConverter; the reverse
 * direction is refused.
 */
package cn.brivovia.maso.util.internal;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JSONArraySetter implements BundleJSONConverter.Setter {

    @Override
    public final void setOnBundle(Bundle bundle, String key, Object value) throws JSONException {
        // Only arrays of strings fit a Bundle; they go in as a String ArrayList.
        JSONArray jsonArray = (JSONArray) value;
        // Elements are checked while copying and the bundle is written only at the end, so ["a",
        // 1] throws on the Integer and leaves the bundle untouched, while ["a","b"] stores a
        // two-item list.
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object element = jsonArray.get(i);
            if (!(element instanceof String)) {
                throw new IllegalArgumentException("Unexpected type in an array: " + element.getClass());
            }
            values.add((String) element);
        }
        bundle.putStringArrayList(key, values);
    }

    @Override
    public final void setOnJSON(JSONObject jsonObject, String key, Object value) throws JSONException {
        // The Bundle direction never holds a JSONArray.
        throw new IllegalArgumentException("JSONArray's are not supported in bundles.");
    }
}
