/*
 * Registers one Setter per supported value class in a static map, and each Setter writes a value
 * of its class into either a Bundle or a JSONObject.
 */
package cn.brivovia.maso.util.internal;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BundleJSONConverter {
    /**
     * Keyed by exact class and filled once when the class loads; String[] and JSONArray sit beside
     * the boxed primitives and String.
     */
    private static final Map<Class<?>, Setter> settersByType = new HashMap<Class<?>, Setter>();
    static {
        settersByType.put(Boolean.class, new BooleanSetter());
        settersByType.put(Integer.class, new IntegerSetter());
        settersByType.put(Long.class, new LongSetter());
        settersByType.put(Double.class, new DoubleSetter());
        settersByType.put(String.class, new StringSetter());
        settersByType.put(String[].class, new StringArraySetter());
        settersByType.put(JSONArray.class, new JSONArraySetter());
    }

    /**
     * Implementations cast value to their own type, so a value of any other class throws
     * ClassCastException.
     */
    public interface Setter {
        public void setOnBundle(Bundle bundle, String key, Object value) throws JSONException;
        public void setOnJSON(JSONObject jsonObject, String key, Object value) throws JSONException;
    }
}
