package cn.brivovia.genericframework.tools;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/** Fluent filling of a Bundle; read the result from the bundle field. */
public final class BundleBuilder {
    public final Bundle bundle;

    public BundleBuilder() {
        this(new Bundle());
    }

    /** Fills the given bundle rather than a new one. */
    public BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    public final BundleBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public final BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public final BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public final BundleBuilder putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public final BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public final BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public final BundleBuilder putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    /** Stored as a Serializable, so any element type can be handed on within the process. */
    public final BundleBuilder putArrayList(String key, ArrayList value) {
        bundle.putSerializable(key, value);
        return this;
    }
}
