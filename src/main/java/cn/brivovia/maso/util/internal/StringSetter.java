/*
 * Writes a String into a Bundle or a JSONObject unchanged; it is the BundleJSONConverter entry for
 * String.
 */
package cn.brivovia.maso.util.internal;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class StringSetter implements BundleJSONConverter.Setter {

    @Override
    public final void setOnBundle(Bundle bundle, String key, Object value) throws JSONException {
        // There is no unboxing here, so a null value is passed on to the Bundle; a non-String
        // value throws ClassCastException.
        bundle.putString(key, (String) value);
    }

    @Override
    public final void setOnJSON(JSONObject jsonObject, String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }
}
