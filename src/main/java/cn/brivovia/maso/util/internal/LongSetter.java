/*
 * Writes a Long into a Bundle as a primitive long or into a JSONObject unchanged; it is the
 * BundleJSONConverter entry for Long.
 */
package cn.brivovia.maso.util.internal;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class LongSetter implements BundleJSONConverter.Setter {

    @Override
    public final void setOnBundle(Bundle bundle, String key, Object value) throws JSONException {
        // A null value throws NullPointerException on unboxing, and a non-Long value throws
        // ClassCastException.
        bundle.putLong(key, ((Long) value).longValue());
    }

    @Override
    public final void setOnJSON(JSONObject jsonObject, String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }
}
