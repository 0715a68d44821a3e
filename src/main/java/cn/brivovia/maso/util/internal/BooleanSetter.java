/*
 * Writes a Boolean into a Bundle as a primitive or into a JSONObject unchanged; it is the
 * BundleJSONConverter entry for Boolean.
 */
package cn.brivovia.maso.util.internal;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class BooleanSetter implements BundleJSONConverter.Setter {

    @Override
    public final void setOnBundle(Bundle bundle, String key, Object value) throws JSONException {
        // A null value throws NullPointerException on unboxing, and a non-Boolean value throws
        // ClassCastException.
        bundle.putBoolean(key, ((Boolean) value).booleanValue());
    }

    @Override
    public final void setOnJSON(JSONObject jsonObject, String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }
}
