/*
 * Writes an Integer into a Bundle as a primitive int or into a JSONObject unchanged; it is the
 * BundleJSONConverter entry for Integer.
 */
package cn.brivovia.maso.util.internal;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class IntegerSetter implements BundleJSONConverter.Setter {

    @Override
    public final void setOnBundle(Bundle bundle, String key, Object value) throws JSONException {
        // A null value throws NullPointerException on unboxing, and a non-Integer value throws
        // ClassCastException.
        bundle.putInt(key, ((Integer) value).intValue());
    }

    @Override
    public final void setOnJSON(JSONObject jsonObject, String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }
}
