/*
 * Writes a Double into a Bundle as a primitive double or into a JSONObject unchanged; it is the
 * BundleJSONConverter entry for Double.
 */
package cn.brivovia.maso.util.internal;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class DoubleSetter implements BundleJSONConverter.Setter {

    @Override
    public final void setOnBundle(Bundle bundle, String key, Object value) throws JSONException {
        // A null value throws NullPointerException on unboxing, and a non-Double value throws
        // ClassCastException.
        bundle.putDouble(key, ((Double) value).doubleValue());
    }

    @Override
    public final void setOnJSON(JSONObject jsonObject, String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }
}
